/*
 * Holds a jd.h_2 callback in p and a Markers map in m.
 */
package wb;

public class h_2 {
  public jd.h_2 p;
  public final Markers m = new Markers();
}
