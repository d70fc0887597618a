/*
 * Posts runnables to its Android Handler, which must be set first.
 */
package mediautil;

import android.os.Handler;

public class LooperHandler {
    public Handler handler;

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
