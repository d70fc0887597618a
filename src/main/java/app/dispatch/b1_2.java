/*
 * Takes an i owner in its constructor but keeps nothing from it.
 */
package app.dispatch;

public class b1_2 {
  public b1_2(i owner) {}
}
