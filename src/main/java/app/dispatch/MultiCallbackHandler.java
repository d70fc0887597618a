/*
 * Routes many unrelated callback interfaces through one object: the int kind picks a branch inside
 * each method, and that branch casts target to the type it expects. Both fields are set once in a
 * constructor and never change, so an instance always takes the same branches. The methods d, f,
 * j, onComplete, onFailure and w ignore kind and assume target has one fixed type. Branches cover
 * message-channel replies, listener updates, a bounded camera image buffer, location task results,
 * a database cleanup transaction and marker clicks.
 */
package app.dispatch;

import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;

import b9.y9_2;

import c9.x1;

import java.io.IOException;
import java.util.List;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour and
 * {@code target} holds the captured object.
 */
public final class MultiCallbackHandler
    implements bd.c_2,
        bd.b_2,
        l0.f1_2,
        qd.b_2,
        p2.k_2,
        r3.h_2,
        n9.e,
        n9.g_2,
        n9.f_2,
        y7.b_2,
        h9.d_2 {
  /**
   * Branch selector read by the switch in a, b, c, e and i; any value a switch does not list falls
   * to that switch's default branch.
   */
  public final int kind;
  /**
   * Captured object that each branch casts to its own expected type; a kind paired with a target
   * of another type fails with ClassCastException at that cast.
   */
  public final Object target;

  /**
   * Only response is kept; the other arguments are ignored. Kind 20 is not listed in a, so a call
   * to a on this instance takes its default branch and copies response.X into the collector's w
   * field.
   */
  public MultiCallbackHandler(
      analytics.AnalyticsEventTime owner,
      j3.u_2 request,
      g3.g_2 response,
      IOException error,
      boolean flag) {
    // Fixed at 20 whatever the other arguments hold.
    kind = 20;
    target = response;
  }

  @Override
  public void a(Object listener) {
    // Kinds 11 to 16 forward target to a method on the listener; kinds 18, 19 and the default
    // write into a u2.i collector instead.
    switch (this.kind) {
      case 11:
        {
          m2.d0_2 value = (m2.d0_2) this.target;
          ((m2.m0) listener).E(value);
          break;
        }
      case 12:
        {
          m2.e value = (m2.e) this.target;
          ((m2.m0) listener).z(value);
          break;
        }
      case 13:
        {
          o2.c_2 value = (o2.c_2) this.target;
          ((m2.m0) listener).n(value);
          break;
        }
      case 14:
        {
          // Unlike kind 11, this passes a field reached through target (value.a.R) rather than
          // target itself.
          t2.u_2 value = (t2.u_2) this.target;
          ((m2.m0) listener).E(value.a.R);
          break;
        }
      case 15:
        {
          m2.f0_2 value = (m2.f0_2) this.target;
          ((m2.m0) listener).t(value);
          break;
        }
      case 16:
        {
          List values = (List) this.target;
          ((m2.m0) listener).i(values);
          break;
        }
      case 18:
        {
          // Overwrites the collector's o field, so only the most recent value survives.
          m2.j0_2 value = (m2.j0_2) this.target;
          ((u2.i) listener).o = value;
          break;
        }
      case 19:
        {
          player.DecoderTally counters = (player.DecoderTally) this.target;
          u2.i collector = (u2.i) listener;
          // Adds rather than assigns, so repeated calls accumulate: a collector with y = 5 and
          // counters.g = 3 ends with y = 8.
          collector.y += counters.g;
          collector.z += counters.e;
          break;
        }
      default:
        {
          // Reached by kind 17, by 20 and by any other unlisted kind, all of which need target to
          // be a g3.g_2.
          g3.g_2 value = (g3.g_2) this.target;
          u2.i collector = (u2.i) listener;
          collector.w = value.X;
        }
    }

  }

  @Override
  public void b(Object value) {
    // Kind 24 casts value to g9.d_2 but passes the handler's own f field to h, not that value.
    switch (this.kind) {
      case 24:
        {
          w5.e handler = (w5.e) this.target;
          g9.d_2 response = (g9.d_2) value;
          handler.h(handler.f);
          break;
        }
      // Every other kind treats value as a Location and hands it to the ad.o target.
      default:
        ((ad.o) this.target).b((Location) value);
    }

  }

  @Override
  public Object c() {
    // Both branches perform their work for its side effects and return null.
    switch (this.kind) {
      case 27:
        {
          x7.f_2 loggerClient = ((b1.e) this.target).i;
          SQLiteDatabase databaseInstance = loggerClient.a();
          // Both statements run in one transaction; if either throws, setTransactionSuccessful is
          // skipped and endTransaction in the finally block rolls both back.
          databaseInstance.beginTransaction();
          try {
            databaseInstance.compileStatement("DELETE FROM log_event_dropped").execute();
            // The timestamp is concatenated into the SQL text, so it is whatever value Y.d()
            // returns at this moment.
            databaseInstance.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + loggerClient.Y.d()).execute();
            databaseInstance.setTransactionSuccessful();
          } finally {
            databaseInstance.endTransaction();
          }

          return null;
        }
      default:
        {
          hb.z_2 scheduler = (hb.z_2) this.target;
          // Each item returned by Z.c is passed to h0.n with the fixed arguments 1 and false, one
          // call per item in iteration order.
          for (q7.i metrics : (Iterable<q7.i>) scheduler.Z.c(new x3.b_2(1))) {
            scheduler.h0.n(metrics, 1, false);
          }

          return null;
        }
    }
  }

  @Override
  public boolean d(View view) {
    // Returns true as soon as view is an instance of any listed class, including subclasses; an
    // empty array yields false.
    Class[] classes = (Class[]) this.target;
    for (Class clazz : classes) {
      if (clazz.isInstance(view)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void e(Object message, fa.h0_2 reply) {
    switch (this.kind) {
      // Kind 2 passes the process-wide WebStorage instance; every other kind passes a new b1_2
      // built from the owner.
      case 2:
        {
          n_2 n = (n_2) this.target;
          List args = (List) message;
          // The first element of the message list must be a Long; a null or another type throws
          // before the try block, so no reply is sent in that case.
          long longId = (Long) args.get(0);
          List wrapped;

          try {
            n.a.Y.a(longId, WebStorage.getInstance());
            // On success the reply is x1.b(null). On any Throwable the reply is a three-element
            // list: a ChannelError supplies its own code, message and details, and any other error
            // supplies its class name, its text, and its cause with the stack trace.
            wrapped = x1.b(null);
          } catch (Throwable error) {
            if (error instanceof ChannelError) {
              ChannelError flutterError = (ChannelError) error;
              wrapped = td.k_2.d(new Object[]{flutterError.code, flutterError.message, flutterError.details});
            } else {
              wrapped = td.k_2.d(new Object[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
            }
          }

          // Sent exactly once, after either the success or the error path has built the list.
          reply.i(wrapped);
          break;
        }
      default:
        {
          i owner = (i) this.target;
          List args = (List) message;
          // Same decoding as kind 2: the first element is read as a Long identifier.
          long longId = (Long) args.get(0);
          List wrapped;

          try {
            owner.a.Y.a(longId, new b1_2(owner));
            wrapped = x1.b(null);
          } catch (Throwable error) {
            if (error instanceof ChannelError) {
              ChannelError flutterError = (ChannelError) error;
              wrapped = td.k_2.d(new Object[]{flutterError.code, flutterError.message, flutterError.details});
            } else {
              wrapped = td.k_2.d(new Object[]{error.getClass().getSimpleName(), error.toString(), "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
            }
          }

          // One reply per call, matching the kind 2 branch.
          reply.i(wrapped);
        }
    }

  }

  @Override
  public void f(l0.g1_2 reader) {
    // Ignores kind; target is always cast to q.q0_2.
    q.q0_2 owner = (q.q0_2) this.target;

    try {
      // Takes the newest image from the reader.
      f0.e1_2 item = reader.acquireLatestImage();
      if (item != null) {
        hd.d_2 buffer = owner.c;
        f0.e1_2 dropped = null;
        l0.v_2 captureResult = null;
        f0.y0_2 imageInfo = item.g();
        // Only image info of type r0.b_2 carries the capture result; any other type leaves
        // captureResult null, and the check below then closes the image.
        if (imageInfo instanceof r0.b_2) {
          captureResult = ((r0.b_2) imageInfo).a;
        }

        // Only images whose focus is settled and whose other two states have converged are kept.
        if (captureResult == null
            || (captureResult.g() != l0.s_2.LOCKED_FOCUSED && captureResult.g() != l0.s_2.PASSIVE_FOCUSED
                || (captureResult.e() != l0.r_2.CONVERGED || captureResult.f() != l0.t_2.CONVERGED))) {
          buffer.h0.getClass();
          item.close();
          return;
        }

        // Z guards Y, so the size check, the removal and the insertion happen as one step.
        synchronized (buffer.Z) {
          // Caps the buffer at three images: with three held, l() removes one before the new one
          // is added at the front, leaving three.
          if (buffer.Y.size() >= 3) {
            dropped = buffer.l();
          }

          buffer.Y.addFirst(item);
        }

        // The removed image is closed outside the lock.
        if (buffer.h0 != null && dropped != null) {
          dropped.close();
        }
      }
    } catch (IllegalStateException error) {
      // Acquiring the image can throw IllegalStateException; it is caught here and logged only
      // when y9_2.f() returns true.
      if (y9_2.f()) {
        Log.e("CXCP", "Failed to acquire latest image");
      }
    }

  }

  @Override
  public void i(Object message) {
    // Every branch decodes the reply the same way; the kinds differ only in the channel name
    // placed in the connection error.
    switch (this.kind) {
      case 0:
        {
          f_2 callback = (f_2) this.target;
          // A non-list reply is treated as a failed connection; a list of one or no elements is
          // success, and a longer list is read as code, message and details of a remote error.
          if (message instanceof List) {
            List list = (List) message;
            if (list.size() > 1) {
              String code = (String) list.get(0);
              String errorMessage = (String) list.get(1);
              // Reads index 2 whenever the size exceeds 1, so the list must hold at least three
              // elements.
              String extra = (String) list.get(2);
              ChannelError error = new ChannelError(code, errorMessage, extra);
              sd.h_2 failure = new sd.h_2(error);
              callback.a(new sd.i(failure));
            } else {
              sd.n_2 unit = sd.n_2.a;
              callback.a(new sd.i(unit));
            }
          } else {
            ChannelError error = new ChannelError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                "");
            sd.h_2 failure = new sd.h_2(error);
            callback.a(new sd.i(failure));
          }
          break;
        }
      case 1:
        {
          f_2 callback = (f_2) this.target;
          if (message instanceof List) {
            List list = (List) message;
            if (list.size() > 1) {
              String code = (String) list.get(0);
              String errorMessage = (String) list.get(1);
              String extra = (String) list.get(2);
              ChannelError error = new ChannelError(code, errorMessage, extra);
              sd.h_2 failure = new sd.h_2(error);
              callback.a(new sd.i(failure));
            } else {
              sd.n_2 unit = sd.n_2.a;
              callback.a(new sd.i(unit));
            }
          } else {
            ChannelError error = new ChannelError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                "");
            sd.h_2 failure = new sd.h_2(error);
            callback.a(new sd.i(failure));
          }
          break;
        }
      case 3:
        {
          f_2 callback = (f_2) this.target;
          if (message instanceof List) {
            List list = (List) message;
            if (list.size() > 1) {
              String code = (String) list.get(0);
              String errorMessage = (String) list.get(1);
              String extra = (String) list.get(2);
              ChannelError error = new ChannelError(code, errorMessage, extra);
              sd.h_2 failure = new sd.h_2(error);
              callback.a(new sd.i(failure));
            } else {
              sd.n_2 unit = sd.n_2.a;
              callback.a(new sd.i(unit));
            }
          } else {
            ChannelError error = new ChannelError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                "");
            sd.h_2 failure = new sd.h_2(error);
            callback.a(new sd.i(failure));
          }
          break;
        }
      case 4:
        {
          f_2 callback = (f_2) this.target;
          if (message instanceof List) {
            List list = (List) message;
            if (list.size() > 1) {
              String code = (String) list.get(0);
              String errorMessage = (String) list.get(1);
              String extra = (String) list.get(2);
              ChannelError error = new ChannelError(code, errorMessage, extra);
              sd.h_2 failure = new sd.h_2(error);
              callback.a(new sd.i(failure));
            } else {
              sd.n_2 unit = sd.n_2.a;
              callback.a(new sd.i(unit));
            }
          } else {
            ChannelError error = new ChannelError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.",
                "");
            sd.h_2 failure = new sd.h_2(error);
            callback.a(new sd.i(failure));
          }
          break;
        }
      case 6:
        {
          f_2 callback = (f_2) this.target;
          if (message instanceof List) {
            List list = (List) message;
            if (list.size() > 1) {
              String code = (String) list.get(0);
              String errorMessage = (String) list.get(1);
              String extra = (String) list.get(2);
              ChannelError error = new ChannelError(code, errorMessage, extra);
              sd.h_2 failure = new sd.h_2(error);
              callback.a(new sd.i(failure));
            } else {
              sd.n_2 unit = sd.n_2.a;
              callback.a(new sd.i(unit));
            }
          } else {
            ChannelError error = new ChannelError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                "");
            sd.h_2 failure = new sd.h_2(error);
            callback.a(new sd.i(failure));
          }
          break;
        }
      // Reached by kind 5 and by any other unlisted kind.
      default:
        {
          f_2 callback = (f_2) this.target;
          if (message instanceof List) {
            List list = (List) message;
            if (list.size() > 1) {
              String code = (String) list.get(0);
              String errorMessage = (String) list.get(1);
              String extra = (String) list.get(2);
              ChannelError error = new ChannelError(code, errorMessage, extra);
              sd.h_2 failure = new sd.h_2(error);
              callback.a(new sd.i(failure));
            } else {
              sd.n_2 unit = sd.n_2.a;
              callback.a(new sd.i(unit));
            }
          } else {
            ChannelError error = new ChannelError("channel-error",
                "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                "");
            sd.h_2 failure = new sd.h_2(error);
            callback.a(new sd.i(failure));
          }
        }
    }

  }

  @Override
  public long j(long timeUs) {
    r3.t_2 format = (r3.t_2) this.target;
    // Converts microseconds to a sample index using rate e: timeUs 2,500,000 with e 44,100 gives
    // 110,250, which goes to k together with the bounds 0 and j - 1.
    return p2.h0_2.k(timeUs * format.e / 1000000L, 0L, format.j - 1L);
  }

  @Override
  public void onComplete(n9.j_2 task) {
    // Ignores kind; the reply target is the a field of an mc.t_2.
    ad.r_2 callback = ((mc.t_2) this.target).a;
    // An unsuccessful task is reported as disabled location services rather than as an exception.
    if (!task.i()) {
      v5.c_2 locationServicesDisabled = v5.c_2.locationServicesDisabled;
      callback.c(locationServicesDisabled.toString(), locationServicesDisabled.a(), null);
    } else {
      g9.d_2 location = (g9.d_2) task.f();
      if (location != null) {
        g9.f_2 locationAvailability = location.a.Y;
        // A null availability counts as unavailable for both flags.
        boolean isLocationAvailable = locationAvailability != null && locationAvailability.X;
        boolean isGooglePlayServicesLocationAvailable = locationAvailability != null && locationAvailability.Y;
        // True if either flag is set: X false and Y true still reports available.
        boolean result = isLocationAvailable || isGooglePlayServicesLocationAvailable;
        callback.a(result);
      } else {
        // A successful task with no result is reported the same way as a failed task.
        v5.c_2 locationServicesDisabled = v5.c_2.locationServicesDisabled;
        callback.c(locationServicesDisabled.toString(), locationServicesDisabled.a(), null);
      }

    }
  }

  @Override
  public void onFailure(Exception e) {
    // The exception is not inspected; every failure maps to the same error code.
    ad.o callback = (ad.o) this.target;
    Log.e("Geolocator", "Error trying to get last the last known GPS location");
    callback.a(v5.c_2.errorWhileAcquiringPosition);
  }

  @Override
  public boolean w(j9.o marker) {
    // Ignores kind; target is always cast to wb.h_2.
    wb.h_2 manager = (wb.h_2) this.target;
    jd.h_2 iClusterClassifier = manager.p;
    if (iClusterClassifier != null) {
      // Looks up the item for the clicked marker; a marker with no entry yields null, which is
      // still passed on.
      ub.a_2 clusterItem = (ub.a_2) manager.m.c.get(marker);
      iClusterClassifier.e(clusterItem);
    }

    // Always returns false, whether or not a classifier is set.
    return false;
  }

  /**
   * General constructor; kind and target must match a branch's expected cast.
   */
  public MultiCallbackHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * The owner argument is ignored; only target and kind are stored, in swapped parameter order
   * relative to the two-argument constructor.
   */
  public MultiCallbackHandler(analytics.AnalyticsEventTime owner, Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
