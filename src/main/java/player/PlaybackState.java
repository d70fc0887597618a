/*
 * Mutable snapshot of timeline, period, requested and current positions for the player.
 */
package player;

import media.MediaTimeline;

import source.PeriodId;

public class PlaybackState {
    public MediaTimeline timeline;
    public PeriodId periodId;
    public long requestedPositionUs;
    public long positionUs;
}
