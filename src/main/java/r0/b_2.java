/*
 * A frame info that carries capture result states in field a.
 */
package r0;

public class b_2 implements f0.y0_2 {
  public l0.v_2 a;
}
