/*
 * Holds one FormatHolder reference in field a, initially null.
 */
package t2;

public class u_2 {
  public FormatHolder a;
}
