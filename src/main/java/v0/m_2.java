package v0;

/** The platform's work scheduler, handed in by the caller. */
public interface m_2 {
  void n(q7.i context, int attempt, boolean force);
}
