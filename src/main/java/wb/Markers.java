package wb;

import java.util.HashMap;
import java.util.Map;

public class Markers {
  /** The item of each marker. */
  public final Map<Object, Object> c = new HashMap<>();
}
