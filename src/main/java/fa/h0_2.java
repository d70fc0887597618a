package fa;

/** Handed in by the caller. */
public interface h0_2 {
  void i(Object reply);
}
