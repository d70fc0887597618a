/*
 * An empty class, held by the metrics collector's o field.
 */
package m2;

public class j0_2 {
}
