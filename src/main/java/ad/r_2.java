package ad;

/** Handed in by the caller. */
public interface r_2 {
  void a(Object result);

  void c(String code, String message, Object details);
}
