/*
 * A single-method test on an Android View, returning a boolean.
 */
package qd;

import android.view.View;

public interface b_2 {
  boolean d(View view);
}
