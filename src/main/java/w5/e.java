/*
 * h requests updates from the GPS provider only; each location goes straight to callback.b through
 * an inline executor, so it runs on the dispatching thread without a thread hop.
 */
package w5;

import android.location.LocationManager;
import android.location.LocationRequest;

/** Starts position updates and hands each position to the callback. */
public class e {
  public final LocationManager locationManager;
  public final ad.o callback;
  public LocationRequest f;

  public e(LocationManager locationManager, ad.o callback) {
    this.locationManager = locationManager;
    this.callback = callback;
  }

  public void h(LocationRequest request) {
    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request, Runnable::run, callback::b);
  }
}
