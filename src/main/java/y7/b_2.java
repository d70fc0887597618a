/*
 * Single-method interface whose c takes nothing and returns an Object.
 */
package y7;

public interface b_2 {
  Object c();
}
