package sd;

/** A result: a value, or an {@link h_2} failure. */
public final class i {
  public final Object value;

  public i(Object value) {
    this.value = value;
  }
}
