package hb;

public class z_2 {
  /** The {@code x7.f_2} store. */
  public Object Z;
  /** The {@code v0.m_2} scheduler. */
  public Object h0;
}
