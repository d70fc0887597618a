package r3;

/**
 * A single-method mapping from a time value to a long result.
 */
public interface h_2 {
  long j(long timeUs);
}
