package bd;

/** A reply. */
public interface b_2 {
  void i(Object reply);
}
