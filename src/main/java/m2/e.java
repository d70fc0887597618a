/*
 * An empty class passed to the player listener's z method.
 */
package m2;

public class e {
}
