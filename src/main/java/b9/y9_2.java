package b9;

import android.util.Log;

public final class y9_2 {
  private y9_2() {}

  /** Whether a failed image acquisition is logged. */
  public static boolean f() {
    return Log.isLoggable("CXCP", Log.ERROR);
  }
}
