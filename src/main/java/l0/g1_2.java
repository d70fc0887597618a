package l0;

/** The camera's image reader, handed in by the caller. */
public interface g1_2 {
  f0.e1_2 acquireLatestImage();
}
