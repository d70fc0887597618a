package u2;

/** The metrics collector, an analytics listener. */
public class i {
  public m2.j0_2 o;
  public int w;
  public int y;
  public int z;
}
