package p2;

/** An event, handed to each listener. */
public interface k_2 {
  void a(Object listener);
}
