/*
 * Holds one g9.f_2 reference in field Y, null until assigned.
 */
package g9;

public class States {
  public f_2 Y;
}
