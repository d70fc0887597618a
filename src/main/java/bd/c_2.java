package bd;

/** A message handler. */
public interface c_2 {
  void e(Object message, fa.h0_2 reply);
}
