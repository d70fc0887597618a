/*
 * Opens a SQLite database with three tables: dropped-event counts per log source, a one-row global
 * upload time, and stored context names. It also runs a caller's work inside one transaction.
 * onCreate runs only when the database is first created, and it seeds the global row from Y.d(). Y
 * is assigned in the constructor before any a() call can open the database.
 */
package x7;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The log event store. */
public class f_2 extends SQLiteOpenHelper {
  public final Clock Y;

  public f_2(Context context, Clock clock) {
    super(context, "log_events.db", null, 1);
    Y = clock;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, events_dropped_count INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
    db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {Y.d()});
    db.execSQL("CREATE TABLE stored_contexts (name TEXT NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  public SQLiteDatabase a() {
    return getWritableDatabase();
  }

  /** Runs the function on the database in one transaction and returns its result. */
  public Object c(x3.b_2 function) {
    SQLiteDatabase db = a();
    db.beginTransaction();
    try {
      Object result = function.apply(db);
      // Reached only if apply returns. If it throws, endTransaction in finally rolls back every
      // write the function made, which the test's dropped-table case relies on.
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }
}
