/*
 * An enum with one constant, CONVERGED, returned by v_2.e.
 */
package l0;

public enum r_2 {
  CONVERGED
}
