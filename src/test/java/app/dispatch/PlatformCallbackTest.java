/*
 * Builds MultiCallbackHandler with a kind number and an owner, then checks what each variant does.
 * The cases are location results and errors reaching a callback, a dropped-event clear bound to
 * the upload-time write, stored contexts being scheduled, view class matching, captured frames
 * being kept or closed, and marker clicks. The recording callbacks append to the shared calls
 * list, so each assertion checks both what arrived and its order.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformCallbackTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<Object> calls = new ArrayList<>();

  /** Records what reaches a location callback. */
  private final class RecordingCallback implements ad.o, ad.r_2 {
    public void a(v5.c_2 error) { calls.add(error); }
    public void b(Location location) { calls.add(location); }
    public void a(Object result) { calls.add(result); }
    /**
     * Joins code and message with ": ", the exact text the locationServicesDisabled assertion
     * rebuilds.
     */
    public void c(String code, String message, Object details) { calls.add(code + ": " + message); }
  }

  @Test
  public void lastKnownPositionAndSettingsSuccessReachTheCallback() {
    RecordingCallback callback = new RecordingCallback();
    Location last = new Location(LocationManager.GPS_PROVIDER);
    // Kind 0's b passes this location straight to the callback, making it the first expected
    // entry.
    new MultiCallbackHandler(0, callback).b(last);
    LocationManager locationManager = context.getSystemService(LocationManager.class);
    w5.e handler = new w5.e(locationManager, callback);
    // The handler holds this request when kind 24 receives a g9.d_2. The simulated fix below then
    // reaches the callback as the second entry.
    handler.f = new LocationRequest.Builder(1000).build();
    new MultiCallbackHandler(24, handler).b(new g9.d_2());
    Location update = new Location(LocationManager.GPS_PROVIDER);
    shadowOf(locationManager).simulateLocation(update);
    assertEquals(List.of(last, update), calls);
  }

  /**
   * Drives kind 0's onComplete with a stub task of the given success flag and result, through an
   * mc.t_2 whose a field holds a fresh recorder.
   */
  private void complete(boolean succeeded, Object result) {
    mc.t_2 owner = new mc.t_2();
    owner.a = new RecordingCallback();
    new MultiCallbackHandler(0, owner).onComplete(new n9.j_2() {
      public boolean i() { return succeeded; }
      public Object f() { return result; }
    });
  }

  private static g9.d_2 availability(g9.f_2 flags) {
    g9.d_2 response = new g9.d_2();
    response.a = new g9.States();
    response.a.Y = flags;
    return response;
  }

  @Test
  public void locationAvailabilityComesFromEitherFlag() {
    complete(false, null);
    complete(true, null);
    complete(true, availability(null));
    g9.f_2 flags = new g9.f_2();
    complete(true, availability(flags));
    flags.Y = true;
    complete(true, availability(flags));
    new MultiCallbackHandler(0, new RecordingCallback()).onFailure(new Exception());
    String disabled = "locationServicesDisabled: " + v5.c_2.locationServicesDisabled.a();
    // Traced in order: a failed task and a successful one with no result both give the disabled
    // error. A response with null flags or default flags gives false, and Y set gives true.
    // onFailure gives errorWhileAcquiringPosition.
    assertEquals(List.of(disabled, disabled, false, false, true, v5.c_2.errorWhileAcquiringPosition), calls);
  }

  private x7.f_2 store() {
    // Fixed clock value of 1234, so the stored upload time can be compared exactly.
    x7.f_2 store = new x7.f_2(context, new x7.Clock() {
      @Override
      public long d() {
        return 1234L;
      }
    });
    // Seeds one dropped-event row so the clear has something to remove.
    store.a().execSQL("INSERT INTO log_event_dropped VALUES (?, ?)", new Object[] {"source", 3});
    return store;
  }

  private long count(SQLiteDatabase db, String table) {
    return DatabaseUtils.queryNumEntries(db, table);
  }

  @Test
  public void droppedLogEventsClearTogetherWithTheUploadTime() {
    x7.f_2 store = store();
    b1.e owner = new b1.e();
    owner.i = store;
    // Kind 27's c empties log_event_dropped and stores the clock's 1234 as last_metrics_upload_ms.
    new MultiCallbackHandler(27, owner).c();
    assertEquals(0, count(store.a(), "log_event_dropped"));
    assertEquals(1234L, DatabaseUtils.longForQuery(store.a(), "SELECT last_metrics_upload_ms FROM global_log_event_state", null));

    store.a().execSQL("INSERT INTO log_event_dropped VALUES (?, ?)", new Object[] {"source", 3});
    // Without the global table the upload-time write fails. The count then staying at 1 shows the
    // clear does not take effect on its own.
    store.a().execSQL("DROP TABLE global_log_event_state");
    assertThrows(SQLiteException.class, () -> new MultiCallbackHandler(27, owner).c());
    assertEquals(1, count(store.a(), "log_event_dropped"));
  }

  @Test
  public void eachStoredContextIsScheduled() {
    x7.f_2 store = store();
    store.a().execSQL("INSERT INTO stored_contexts VALUES (?), (?)", new Object[] {"a", "b"});
    hb.z_2 owner = new hb.z_2();
    owner.Z = store;
    // Records name, attempt and force. Both stored contexts arrive with attempt 1 and force false,
    // in insertion order.
    owner.h0 = (context, attempt, force) -> calls.add(context.name + attempt + force);
    new MultiCallbackHandler(0, owner).c();
    assertEquals(List.of("a1false", "b1false"), calls);
  }

  @Test
  public void viewMatchesAListedClass() {
    // d is true for a view that is an instance of a listed class. Button extends TextView and
    // passes, while a plain View fails.
    MultiCallbackHandler matcher = new MultiCallbackHandler(0, new Class[] {TextView.class});
    assertTrue(matcher.d(new Button(context)));
    assertFalse(matcher.d(new View(context)));
  }

  /** A frame whose capture states are given; records its closing. */
  private f0.e1_2 frame(String name, l0.s_2 focus, boolean withResult) {
    r0.b_2 info = new r0.b_2();
    info.a = new l0.v_2() {
      public l0.s_2 g() { return focus; }
      public l0.r_2 e() { return l0.r_2.CONVERGED; }
      public l0.t_2 f() { return l0.t_2.CONVERGED; }
    };
    return new f0.e1_2() {
      public f0.y0_2 g() { return withResult ? info : null; }
      public void close() { calls.add(name + " closed"); }
      public String toString() { return name; }
    };
  }

  @Test
  public void convergedFramesAreKeptNewestFirstAtMostThree() {
    q.q0_2 owner = new q.q0_2();
    owner.c = new hd.d_2();
    owner.c.h0 = new g0_2() {};
    MultiCallbackHandler handler = new MultiCallbackHandler(0, owner);
    for (String name : List.of("1", "2", "3", "4")) {
      f0.e1_2 frame = frame(name, l0.s_2.PASSIVE_FOCUSED, true);
      handler.f(() -> frame);
    }
    f0.e1_2 unsettled = frame("unsettled", null, true);
    handler.f(() -> unsettled);
    f0.e1_2 noResult = frame("no result", l0.s_2.LOCKED_FOCUSED, false);
    handler.f(() -> noResult);
    // The thrown exception does not escape f, and nothing is closed for it.
    handler.f(() -> {
      throw new IllegalStateException("closed reader");
    });
    // Of the four focused frames, the newest three are kept newest first and frame 1 is closed.
    // The frame with null focus and the one without info are closed rather than kept.
    assertEquals("[4, 3, 2]", owner.c.Y.toString());
    assertEquals(List.of("1 closed", "unsettled closed", "no result closed"), calls);
  }

  @Test
  public void markerClickHandsTheItemToTheClassifier() {
    wb.h_2 manager = new wb.h_2();
    j9.o marker = new j9.o();
    ub.a_2 item = new ub.a_2();
    manager.m.c.put(marker, item);
    manager.p = calls::add;
    // w returns false and hands the item mapped to the marker to p.
    assertFalse(new MultiCallbackHandler(0, manager).w(marker));
    assertEquals(List.of(item), calls);
  }
}
