/*
 * Plain holder of a single int field, X, which starts at zero.
 */
package g3;

public class g_2 {
  public int X;
}
