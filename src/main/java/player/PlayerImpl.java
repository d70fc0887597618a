/*
 * Holds the player's state and listeners. updatePlaybackState replaces the current state and, on a
 * position discontinuity, notifies every m2.m0 listener; currentWindowIndex prefers a masked index
 * over a lookup in the state's timeline.
 */
package player;

import analytics.AnalyticsDispatcher;

import holders.Holder;

import java.util.ArrayList;
import java.util.List;

import media.FrameSize;
import media.Period;
import media.TrackFormat;

import mediautil.ListenerSet;

public class PlayerImpl {
    public final Holder videoCounters = new Holder();
    public FrameSize videoSize;
    /** The player's listeners, each an {@code m2.m0}. */
    public final ListenerSet listeners = new ListenerSet();
    public TrackFormat videoFormat;
    public final AnalyticsDispatcher analytics = new AnalyticsDispatcher();
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackState playbackState;
    /** The masked window index, or -1 when none is set. */
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    public final List<SourceHolder> sourceHolders = new ArrayList<>();
    public final Period period = new Period();

    /**
     * With the mask set to 2 it returns 2; with -1 it returns the timeline index of the current
     * period's uid, or -1 when that uid is absent, so playbackState and its periodId must then be
     * non-null.
     */
    public int currentWindowIndex() {
        if (maskingWindowIndex != -1) {
            return maskingWindowIndex;
        }
        return playbackState.timeline.indexOf(playbackState.periodId.uid);
    }

    /**
     * changeReason is not read; the state is stored before listeners hear of the discontinuity, so
     * a listener reading the player sees the new state.
     */
    public void updatePlaybackState(PlaybackState playbackState, int changeReason, boolean positionDiscontinuity, int discontinuityReason, long positionUs, int windowIndex) {
        this.playbackState = playbackState;
        if (positionDiscontinuity) {
            listeners.sendEvent(11, listener -> ((m2.m0) listener).onPositionDiscontinuity(discontinuityReason, positionUs, windowIndex));
        }
    }
}
