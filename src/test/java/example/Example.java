package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.dispatch.MultiCallbackHandler;
import app.dispatch.ChannelError;

import fenreno.dispatch.ReplyPoster;
import fenreno.dispatch.TaskRunnable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.ReplyCallback;

import scanner.ScannerController;

/** A caller of the library: runs three calls and prints what each gave back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** Prints every reply it gets. */
    static final class PrintingReply implements ReplyCallback {
        private final String job;

        PrintingReply(String job) {
            this.job = job;
        }

        @Override
        public void success(Object result) {
            System.out.println(job + ": success " + result);
        }

        @Override
        public void error(String code, String message, Object details) {
            System.out.println(job + ": error " + code + " " + message);
        }

        @Override
        public void notImplemented() {
            System.out.println(job + ": not implemented");
        }
    }

    @Test
    public void run() {
        // A reply, posted to the main looper and delivered when the looper runs.
        ReplyPoster poster = new ReplyPoster(new PrintingReply("reply"), null);
        poster.replySuccess("hello");
        poster.replyError("IGNORED", "a second reply is ignored", null);
        shadowOf(Looper.getMainLooper()).idle();

        // A pending scan request, answered by the barcodes of a scan.
        ScannerController controller = new ScannerController();
        controller.pendingResult = new PrintingReply("scan request");
        new TaskRunnable(4, controller, List.of("4006381333931")).run();

        // A channel's reply turned into a result.
        MultiCallbackHandler reply = new MultiCallbackHandler(3, (app.dispatch.f_2) result -> {
            Object value = ((sd.i) result).value;
            if (value instanceof sd.h_2) {
                ChannelError error = (ChannelError) ((sd.h_2) value).exception;
                System.out.println("channel reply: failure " + error.code + " " + error.message);
            } else {
                System.out.println("channel reply: success " + value.getClass().getSimpleName());
            }
        });
        reply.i(List.of());
        reply.i(List.of("bad-args", "no such view", ""));
    }
}
