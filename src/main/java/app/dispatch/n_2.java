/*
 * Holds a registrar reference in its only field, a, initially null.
 */
package app.dispatch;

public class n_2 {
  public Registrar a;
}
