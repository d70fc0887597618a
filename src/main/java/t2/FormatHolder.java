/*
 * Holds one m2.d0_2 value in field R, null until set.
 */
package t2;

public class FormatHolder {
  public m2.d0_2 R;
}
