package f0;

/** A frame, handed in by the caller. */
public interface e1_2 {
  y0_2 g();

  void close();
}
