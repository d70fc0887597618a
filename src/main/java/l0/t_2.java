/*
 * An enum with one constant, CONVERGED, returned by v_2.f.
 */
package l0;

public enum t_2 {
  CONVERGED
}
