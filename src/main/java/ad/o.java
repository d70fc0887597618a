package ad;

import android.location.Location;

/** The position callback, handed in by the caller. */
public interface o {
  void a(v5.c_2 error);

  void b(Location location);
}
