package hb;

public class z_2 {
  /** The log event store. */
  public x7.f_2 Z;
  /** The scheduler. */
  public v0.m_2 h0;
}
