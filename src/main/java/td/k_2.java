/*
 * Returns a fixed-size list view backed by the given array.
 */
package td;

import java.util.Arrays;
import java.util.List;

public final class k_2 {
  private k_2() {}

  public static List d(Object[] elements) {
    return Arrays.asList(elements);
  }
}
