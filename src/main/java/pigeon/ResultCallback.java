package pigeon;

import app.dispatch.f_2;

public final class ResultCallback implements f_2 {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object result) {
        // Kind 12 answers a message whose answer nobody waits for: the answer is dropped.
        if (kind != 12) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
