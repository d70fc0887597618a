/*
 * An empty class with no fields or methods of its own.
 */
package player;

public class EnableStats {
}
