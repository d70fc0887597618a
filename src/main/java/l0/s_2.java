/*
 * An enum with two constants, LOCKED_FOCUSED and PASSIVE_FOCUSED, returned by v_2.g.
 */
package l0;

public enum s_2 {
  LOCKED_FOCUSED,
  PASSIVE_FOCUSED
}
