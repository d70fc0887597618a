/*
 * Holds one States reference in field a, null until assigned.
 */
package g9;

public class d_2 {
  public States a;
}
