/*
 * An empty class with no fields or methods of its own.
 */
package j3;

public class u_2 {
}
