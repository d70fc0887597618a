package b1;

public class e {
  /** The {@code x7.f_2} store. */
  public Object i;
}
