package tasks;

import results.ReplyCallback;

/** Runs one small task, selected by {@link #kind}, on a target. */
public final class Task implements Runnable {
    public final int kind;
    public final Object target;

    public Task(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 22: {
                // The empty reply.
                ((ReplyCallback) this.target).notImplemented();
                return;
            }
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
