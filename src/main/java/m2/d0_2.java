/*
 * An empty class passed to the player listener's E method.
 */
package m2;

public class d0_2 {
}
