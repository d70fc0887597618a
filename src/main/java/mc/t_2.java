/*
 * Holds one ad.r_2 result callback in field a, initially null.
 */
package mc;

public class t_2 {
  public ad.r_2 a;
}
