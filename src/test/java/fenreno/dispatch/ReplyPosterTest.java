/*
 * Checks that ReplyPoster delivers only the first reply, and only when the main looper runs.
 */
package fenreno.dispatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import results.ReplyCallback;

@RunWith(RobolectricTestRunner.class)
public class ReplyPosterTest {
    /** Records each call as a string. */
    static class RecordingReply implements ReplyCallback {
        final List<String> calls = new ArrayList<>();

        @Override
        public void success(Object result) {
            calls.add("success " + result);
        }

        @Override
        public void error(String code, String message, Object details) {
            calls.add("error " + code + " " + message + " " + details);
        }

        @Override
        public void notImplemented() {
            calls.add("notImplemented");
        }
    }

    /**
     * Sends the chosen reply, then a second success that must be ignored. Nothing is delivered
     * until the looper is idled, after which only the first reply appears.
     */
    private static List<String> reply(java.util.function.Consumer<ReplyPoster> first) {
        RecordingReply reply = new RecordingReply();
        ReplyPoster poster = new ReplyPoster(reply, null);
        first.accept(poster);
        poster.replySuccess("late");
        assertEquals(List.of(), reply.calls);
        shadowOf(Looper.getMainLooper()).idle();
        return reply.calls;
    }

    @Test
    public void eachReplyReachesTheCallbackOnceOnTheMainLooper() {
        assertEquals(List.of("success 42"), reply(poster -> poster.replySuccess(42)));
        assertEquals(List.of("error E m d"), reply(poster -> poster.replyError("E", "m", "d")));
        assertEquals(List.of("notImplemented"), reply(ReplyPoster::replyEmpty));
    }

    @Test
    public void bitTwoOfTheMaskDropsTheMessage() {
        // Mask 0 keeps the message and mask 2 drops it to null. Details stay null in both cases.
        assertEquals(List.of("error E m null"), reply(poster -> ReplyPoster.replayErrorDefault(poster, "E", "m", 0)));
        assertEquals(List.of("error E null null"), reply(poster -> ReplyPoster.replayErrorDefault(poster, "E", "m", 2)));
    }
}
