package x7;

public class Clock {
  /** The wall time in milliseconds. */
  public long d() {
    return System.currentTimeMillis();
  }
}
