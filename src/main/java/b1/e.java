package b1;

public class e {
  /** The log event store. */
  public x7.f_2 i;
}
