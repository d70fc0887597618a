/*
 * Forwards track-change and network events to the platform's media metrics playback session. Both
 * static methods take the reporter explicitly and report through its session, so a null reporter
 * throws.
 */
package analytics;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;

public class MetricsReporter {
    public final PlaybackSession playbackSession;

    public MetricsReporter(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }

    public static void reportTrackChange(MetricsReporter reporter, TrackChangeEvent event) {
        reporter.playbackSession.reportTrackChangeEvent(event);
    }

    public static void reportNetworkEvent(MetricsReporter reporter, NetworkEvent event) {
        reporter.playbackSession.reportNetworkEvent(event);
    }
}
