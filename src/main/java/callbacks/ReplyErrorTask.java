/*
 * Captures an error's code, message and details at construction, so the error can be posted to
 * another thread and sent later.
 */
package callbacks;

import results.ReplyCallback;

/** Delivers an error reply when run. */
public final class ReplyErrorTask implements Runnable {
    public final ReplyCallback reply;
    public final String code;
    public final String message;
    public final Object details;

    /**
     * kind is accepted but not stored, so it has no effect on run.
     */
    public ReplyErrorTask(ReplyCallback reply, String code, String message, Object details, int kind) {
        this.reply = reply;
        this.code = code;
        this.message = message;
        this.details = details;
    }

    @Override
    public final void run() {
        reply.error(code, message, details);
    }
}
