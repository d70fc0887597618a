/*
 * Sends at most one reply per instance to a ReplyCallback, always on the main thread.
 * replySuccess, replyError and replyEmpty are synchronized, set the shared replied flag and post a
 * runnable to the static main-looper Handler. Once the flag is set, any later call, including
 * replayErrorDefault, returns without posting, so the first reply wins.
 */
package fenreno.dispatch;

import android.os.Handler;
import android.os.Looper;

import callbacks.ReplyErrorTask;

import messaging.Messenger;

import results.ReplyCallback;

import tasks.Task;

public final class ReplyPoster {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ReplyCallback reply;

    public final Messenger messenger;
    public boolean replied;

    public ReplyPoster(ReplyCallback reply, Messenger messenger) {
        this.reply = reply;
        this.messenger = messenger;
        mainHandler.hasMessages(0);
    }


    public static void replayErrorDefault(ReplyPoster replyPoster, String code, String message, int mask) {
        // When bit 2 of mask is set the message is dropped: mask 2 sends a null message, mask 0
        // passes it through. Details are always null.
        replyPoster.replyError(code, (mask & 2) != 0 ? null : message, null);
    }

    public final synchronized void replyEmpty() {
        if (this.replied) {
            return;
        }
        this.replied = true;
        Task task = new Task(22, this.reply);
        mainHandler.post(task);
    }


    public final synchronized void replySuccess(Object result) {
        if (this.replied) {
            return;
        }
        this.replied = true;
        // Kind 0 calls reply.success(result) on the main thread and swallows an
        // IllegalStateException thrown there.
        TaskRunnable runnable = new TaskRunnable(0, this.reply, result);
        mainHandler.post(runnable);
    }

    public final synchronized void replyError(String code, String message, Object details) {
        if (this.replied) {
            return;
        }
        this.replied = true;
        ReplyErrorTask runnable = new ReplyErrorTask(this.reply, code, message, details, 2);
        mainHandler.post(runnable);
    }
}
