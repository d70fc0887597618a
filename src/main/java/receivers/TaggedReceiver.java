/*
 * Broadcast receiver chosen by kind: kind 1 runs a TaskRunnable of kind 12, built with this
 * receiver and the context, synchronously inside onReceive; any other kind throws on receipt. The
 * intent is not read, and target is not used by onReceive.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fenreno.dispatch.TaskRunnable;

public final class TaggedReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public TaggedReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1: {
                // A connectivity change: reads the network type into the tracker.
                new TaskRunnable(12, this, context).run();
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
