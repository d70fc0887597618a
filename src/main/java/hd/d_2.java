package hd;

import java.util.ArrayDeque;

/** The settled frames, newest first. */
public class d_2 {
  public Object h0;
  /** The lock. */
  public final Object Z = new Object();
  public final Object Y = new ArrayDeque<Object>();

  /** Takes the oldest frame out of Y and returns it. */
  public Object l() {
    return ((ArrayDeque) Y).pollLast();
  }
}
