/*
 * An empty class passed to the player listener's t method.
 */
package m2;

public class f0_2 {
}
