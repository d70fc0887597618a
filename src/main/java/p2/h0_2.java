package p2;

public final class h0_2 {
  private h0_2() {}

  /** Clamps value into [min, max]. */
  public static long k(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }
}
