package c9;

import java.util.Collections;
import java.util.List;

public final class x1 {
  private x1() {}

  /** The success reply: a list holding the result. */
  public static List b(Object result) {
    return Collections.singletonList(result);
  }
}
