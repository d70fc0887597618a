package q7;

/** A stored context. */
public class i {
  public String name;
}
