package app.dispatch;

/** Handed in by the caller. */
public interface f_2 {
  void a(Object result);
}
