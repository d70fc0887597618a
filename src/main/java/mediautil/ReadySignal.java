package mediautil;

import android.os.ConditionVariable;

/** A signal that threads wait on until it opens. */
public class ReadySignal extends ConditionVariable {
}
