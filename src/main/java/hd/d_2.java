package hd;

import java.util.ArrayDeque;

/** The settled frames, newest first. */
public class d_2 {
  public app.dispatch.g0_2 h0;
  /** The lock. */
  public final Object Z = new Object();
  public final ArrayDeque<f0.e1_2> Y = new ArrayDeque<>();

  /** Takes the oldest frame out of Y and returns it. */
  public f0.e1_2 l() {
    return Y.pollLast();
  }
}
