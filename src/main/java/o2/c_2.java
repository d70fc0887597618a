/*
 * An empty class passed to the player listener's n method.
 */
package o2;

public class c_2 {
}
