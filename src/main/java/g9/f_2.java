/*
 * Holds two boolean flags, X and Y, both starting false.
 */
package g9;

public class f_2 {
  public boolean X;
  public boolean Y;
}
