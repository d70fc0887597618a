package r3;

public class t_2 {
  /** Samples per second. */
  public long e;
  /** Sample count. */
  public long j;
}
