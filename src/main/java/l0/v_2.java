package l0;

/** Capture result states, handed in by the caller. */
public interface v_2 {
  s_2 g();

  r_2 e();

  t_2 f();
}
