/*
 * Holds a registrar reference in field a, which starts null.
 */
package app.dispatch;

public class i {
  public Registrar a;
}
