/*
 * A single-method callback that receives one value through b.
 */
package n9;

public interface g_2 {
  void b(Object value);
}
