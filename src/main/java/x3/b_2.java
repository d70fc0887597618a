/*
 * apply runs the query chosen by kind: kind 1 reads every name from stored_contexts into a new
 * list of q7.i, in cursor order, and other kinds throw.
 */
package x3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** A function on the log event store's database. */
public final class b_2 {
  public final int kind;

  public b_2(int kind) {
    this.kind = kind;
  }

  public Object apply(SQLiteDatabase db) {
    switch (kind) {
      case 1:
        {
          // The stored contexts.
          List<q7.i> contexts = new ArrayList<>();
          // try-with-resources closes the cursor even when reading a row throws; an empty table
          // yields an empty list.
          try (Cursor cursor = db.rawQuery("SELECT name FROM stored_contexts", null)) {
            while (cursor.moveToNext()) {
              q7.i context = new q7.i();
              context.name = cursor.getString(0);
              contexts.add(context);
            }
          }
          return contexts;
        }
      default:
        throw new IllegalStateException("Unknown kind " + kind);
    }
  }
}
