package executors;

import android.os.StrictMode;

public class ThreadSettings {
    public int priority;
    /** Null keeps the thread's policy. */
    public StrictMode.ThreadPolicy threadPolicy;
}
