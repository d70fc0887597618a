/*
 * Runnable chosen by kind: kind 1 hands the state captured at construction, not the holder's
 * current state field, to the holder's listener, and any other kind throws when run.
 */
package mediautil;

import state.StateHolder;

public final class StateRunnable implements Runnable {
    public final StateHolder holder;
    public final Object state;
    public final int kind;

    public StateRunnable(StateHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Delivers the new state to the holder's listener.
                holder.listener.accept(state);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
