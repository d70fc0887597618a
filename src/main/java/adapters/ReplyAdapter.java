/*
 * Adapts a channel reply to a callback chosen by kind: kind 22 passes the reply to an f_2 target,
 * and any other kind throws when a reply arrives.
 */
package adapters;

import app.dispatch.f_2;

public final class ReplyAdapter implements bd.b_2 {
    public final int kind;
    public final Object target;

    public ReplyAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void i(Object reply) {
        switch (kind) {
            case 22: {
                // Hands the channel's answer on to its callback.
                ((f_2) target).a(reply);
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
