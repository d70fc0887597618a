/*
 * Concatenates its children's periods in order into one flat list, so an index counts across
 * children; the children array is also kept.
 */
package player;

import java.util.Arrays;

import media.MediaTimeline;
import media.Period;

/** A timeline whose periods are its children's. */
public class PlaylistTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public PlaylistTimeline(MediaTimeline... timelines) {
        super(Arrays.stream(timelines).flatMap(timeline -> timeline.periods.stream()).toArray(Period[]::new));
        this.timelines = timelines;
    }
}
