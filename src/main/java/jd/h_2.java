package jd;

/** Handed in by the caller. */
public interface h_2 {
  void e(ub.a_2 item);
}
