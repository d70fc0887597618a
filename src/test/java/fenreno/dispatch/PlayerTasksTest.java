/*
 * Checks TaskRunnable and MultiCallbackHandler kinds that carry video events, playback updates,
 * metrics and listener events into a PlayerImpl and its collectors. Each test gets a fresh player
 * whose listener list starts with one RecordingListener, so listener calls land in events in the
 * order they are sent.
 */
package fenreno.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import analytics.AnalyticsEventTime;
import analytics.AnalyticsListener;
import analytics.MetricsReporter;

import android.media.metrics.MediaMetricsManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;

import app.dispatch.MultiCallbackHandler;

import java.util.ArrayList;
import java.util.List;

import media.FrameSize;
import media.MediaTimeline;
import media.Period;
import media.TrackFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import player.ComponentListener;
import player.DecoderTally;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerImpl;
import player.PlaylistTimeline;
import player.SourceHolder;

import source.PeriodId;

import video.VideoListenerRelay;
import video.VideoOutputState;

@RunWith(RobolectricTestRunner.class)
public class PlayerTasksTest {
    private final PlayerImpl player = new PlayerImpl();
    private final List<Object> events = new ArrayList<>();

    {
        // Runs in the instance initializer, so each test method's new instance starts with exactly
        // one recorder.
        player.listeners.add(new RecordingListener());
    }

    /** A player listener that records what it gets. */
    final class RecordingListener implements m2.m0 {
        public void E(m2.d0_2 value) { events.add(value); }
        public void z(m2.e value) { events.add(value); }
        public void n(o2.c_2 value) { events.add(value); }
        public void t(m2.f0_2 value) { events.add(value); }
        public void i(List values) { events.add(values); }
        public void onVideoSizeChanged(FrameSize size) { events.add(size); }
        /**
         * Packs reason, position and window index into one string, so discontinuity checks compare
         * a single value.
         */
        public void onPositionDiscontinuity(int reason, long positionUs, int windowIndex) { events.add(reason + " " + positionUs + " " + windowIndex); }
    }

    /** Records the events that reach the playback session. */
    @Implements(PlaybackSession.class)
    public static class ShadowRecordingSession {
        /**
         * Static, so events survive across shadow instances. Nothing here clears the list between
         * tests.
         */
        static final List<Object> reported = new ArrayList<>();

        @Implementation
        protected void reportTrackChangeEvent(TrackChangeEvent event) { reported.add(event); }

        @Implementation
        protected void reportNetworkEvent(NetworkEvent event) { reported.add(event); }
    }

    /**
     * Runs the kind on a relay whose component listener points at the shared player.
     */
    private void runOnRelay(int kind, Object argument) {
        VideoListenerRelay relay = new VideoListenerRelay();
        relay.listener = new ComponentListener();
        relay.listener.player = player;
        new TaskRunnable(kind, relay, argument).run();
    }

    @Test
    public void videoOutputSizeReachesTheSizeListener() {
        VideoOutputState output = new VideoOutputState();
        output.sizeListener = events::add;
        holders.Holder holder = new holders.Holder();
        holder.value = output;
        FrameSize size = new FrameSize();
        // Kind 15 passes the size through the holder's output to its size listener.
        new TaskRunnable(15, holder, size).run();
        assertEquals(List.of(size), events);
    }

    @Test
    public void videoEnabledSizeAndFormatReachThePlayerAndItsListeners() {
        player.analytics.listeners.add((AnalyticsListener) () -> events.add("format changed"));
        player.analytics.periodTracker.readingPeriodId = new PeriodId();
        player.EnableStats stats = new player.EnableStats();
        // Kind 16 stores the stats as the player's video counters. Kind 17 stores the size and
        // tells listeners.
        runOnRelay(16, stats);
        FrameSize size = new FrameSize();
        runOnRelay(17, size);
        TrackFormat format = new TrackFormat();
        VideoListenerRelay relay = new VideoListenerRelay();
        relay.listener = new ComponentListener();
        relay.listener.player = player;
        // The three-argument constructor carries the format and its reuse info. It sets the
        // player's video format and notifies the analytics listener once.
        new TaskRunnable(relay, format, new player.FormatReuseInfo()).run();
        assertSame(stats, player.videoCounters.value);
        assertSame(size, player.videoSize);
        assertSame(format, player.videoFormat);
        // Only the size and the format change show up in events; the enable stats do not.
        assertEquals(List.of(size, "format changed"), events);
    }

    @Test
    public void videoDisabledAddsTheTallyToTheCollectorAndClearsTheFormat() {
        u2.i collector = new u2.i();
        player.analytics.listeners.add(collector);
        player.videoFormat = new TrackFormat();
        DecoderTally tally = new DecoderTally();
        tally.g = 2;
        tally.e = 3;
        // Sending the same tally twice accumulates: g of 2 totals 4 in y, e of 3 totals 6 in z,
        // and the video format ends up null.
        runOnRelay(19, tally);
        runOnRelay(19, tally);
        assertEquals(4, collector.y);
        assertEquals(6, collector.z);
        assertNull(player.videoFormat);
    }

    private static Period period(String uid, long offsetUs) {
        Period period = new Period();
        period.uid = uid;
        period.offsetUs = offsetUs;
        return period;
    }

    private static PlaybackState state(MediaTimeline timeline, String uid, int adGroupIndex, long requestedPositionUs) {
        PlaybackState state = new PlaybackState();
        state.timeline = timeline;
        state.periodId = new PeriodId();
        state.periodId.uid = uid;
        state.periodId.adGroupIndex = adGroupIndex;
        state.requestedPositionUs = requestedPositionUs;
        return state;
    }

    /**
     * Sends an update with one ack and discontinuity reason 4. pendingOperationAcks is raised
     * first so that ack balances it.
     */
    private void applyUpdate(PlaybackState newState, boolean discontinuity) {
        PlaybackUpdate update = new PlaybackUpdate();
        update.operationAcks = 1;
        update.hasDiscontinuity = discontinuity;
        update.discontinuityReason = 4;
        update.playbackState = newState;
        player.pendingOperationAcks++;
        new TaskRunnable(27, player, update).run();
    }

    @Test
    public void playbackUpdateWaitsForAllAcksThenFillsTheHolders() {
        MediaTimeline child = new MediaTimeline(period("a", 0));
        player.playbackState = state(new MediaTimeline(), "a", -1, 0);
        player.sourceHolders.add(new SourceHolder());
        PlaybackState newState = state(new PlaylistTimeline(child), "a", -1, 0);
        player.pendingOperationAcks = 1;
        // Starting from 1, applyUpdate raises the count to 2 and its single ack brings it back to
        // 1. The update is not applied yet, and the holder's timeline stays null.
        applyUpdate(newState, false);
        assertEquals(1, player.pendingOperationAcks);
        assertNull(player.sourceHolders.get(0).timeline);
        PlaybackUpdate last = new PlaybackUpdate();
        last.operationAcks = 1;
        last.playbackState = newState;
        // This ack brings the count to 0. Only then does the player take the new state and hand
        // the child timeline to its single holder.
        new TaskRunnable(27, player, last).run();
        assertSame(child, player.sourceHolders.get(0).timeline);
        assertSame(newState, player.playbackState);
        // Neither update flags a discontinuity, so listeners receive nothing.
        assertEquals(List.of(), events);
    }

    @Test
    public void discontinuityReportsThePositionWithThePeriodOffset() {
        MediaTimeline timeline = new PlaylistTimeline(new MediaTimeline(period("a", 0)), new MediaTimeline(period("b", 500_000)));
        player.playbackState = state(timeline, "b", -1, 0);
        player.sourceHolders.add(new SourceHolder());
        player.sourceHolders.add(new SourceHolder());
        // Period b is the second child with offset 500000. A requested 2000000 is reported as
        // 2500000 at window 1.
        applyUpdate(state(timeline, "b", -1, 2_000_000), true);
        player.maskingWindowIndex = 7;
        // With maskingWindowIndex 7 and ad group 0 in period a (offset 0), the position is
        // reported as 3000000 at window 7.
        applyUpdate(state(timeline, "a", 0, 3_000_000), true);
        assertEquals(List.of("4 2500000 1", "4 3000000 7"), events);
    }

    @Test
    public void childCountUnlikeTheHoldersThrows() {
        player.playbackState = state(new MediaTimeline(), "a", -1, 0);
        // The new timeline has one child while the player has no source holders, so the update
        // throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> applyUpdate(state(new PlaylistTimeline(new MediaTimeline(period("a", 0))), "a", -1, 0), false));
    }

    @Test
    public void emptyTimelineDropsTheMasking() {
        player.playbackState = state(new PlaylistTimeline(new MediaTimeline(period("a", 0))), "a", -1, 0);
        player.maskingWindowIndex = 3;
        player.maskingPositionMs = 9;
        // Moving to an empty timeline resets maskingWindowIndex to -1 and maskingPositionMs to 0.
        applyUpdate(state(new MediaTimeline(), "a", -1, 0), false);
        assertEquals(-1, player.maskingWindowIndex);
        assertEquals(0, player.maskingPositionMs);
    }

    @Test
    @Config(shadows = ShadowRecordingSession.class)
    public void metricsReachThePlaybackSession() {
        // The session comes from the platform's MediaMetricsManager. The shadow records what kinds
        // 28 and 29 report to it.
        PlaybackSession session = RuntimeEnvironment.getApplication().getSystemService(MediaMetricsManager.class).createPlaybackSession();
        MetricsReporter reporter = new MetricsReporter(session);
        TrackChangeEvent trackChange = new TrackChangeEvent.Builder(TrackChangeEvent.TRACK_TYPE_VIDEO).build();
        NetworkEvent networkEvent = new NetworkEvent.Builder().setNetworkType(NetworkEvent.NETWORK_TYPE_WIFI).build();
        new TaskRunnable(28, reporter, trackChange).run();
        new TaskRunnable(29, reporter, networkEvent).run();
        assertEquals(List.of(trackChange, networkEvent), ShadowRecordingSession.reported);
    }

    @Test
    public void playerListenerEventsReachTheirMethods() {
        t2.u_2 tracks = new t2.u_2();
        tracks.a = new t2.FormatHolder();
        tracks.a.R = new m2.d0_2();
        Object[] values = {new m2.d0_2(), new m2.e(), new o2.c_2(), tracks, new m2.f0_2(), List.of()};
        for (int i = 0; i < values.length; i++) {
            // Kinds 11 to 16 each send one listener event. Kind 14, given the t2.u_2, delivers the
            // R held in its a field rather than the holder itself.
            player.listeners.sendEvent(0, new MultiCallbackHandler(11 + i, values[i]));
        }
        assertEquals(List.of(values[0], values[1], values[2], tracks.a.R, values[4], values[5]), events);
    }

    @Test
    public void collectorEventsSetAndAccumulate() {
        u2.i collector = new u2.i();
        m2.j0_2 format = new m2.j0_2();
        // After kind 18's a, the collector's o is the format. After the five-argument handler's a,
        // its w holds the response's 5.
        new MultiCallbackHandler(18, format).a(collector);
        g3.g_2 response = new g3.g_2();
        response.X = 5;
        new MultiCallbackHandler(new AnalyticsEventTime(), new j3.u_2(), response, null, false).a(collector);
        assertSame(format, collector.o);
        assertEquals(5, collector.w);
    }

    @Test
    public void timeToSampleIndexIsClamped() {
        r3.t_2 format = new r3.t_2();
        format.e = 44100;
        format.j = 1000;
        MultiCallbackHandler handler = new MultiCallbackHandler(0, format);
        // j maps microseconds to a sample index clamped to [0, format.j - 1]. At 44100 and 500000
        // us the raw index is 22050, clamped to 999 when format.j is 1000. -1 clamps to 0, and
        // with format.j at 100000 the 22050 stands.
        assertEquals(999, handler.j(500_000));
        assertEquals(0, handler.j(-1));
        format.j = 100_000;
        assertEquals(22050, handler.j(500_000));
    }
}
