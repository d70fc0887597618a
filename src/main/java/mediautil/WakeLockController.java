package mediautil;

import holders.Holder;

public class WakeLockController {
    /** Holds the {@code PowerManager.WakeLock}. */
    public Holder lockHolder;
}
