/*
 * Holds one hd.d_2 frame deque in field c, initially null.
 */
package q;

public class q0_2 {
  public hd.d_2 c;
}
