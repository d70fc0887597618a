package analytics;

/** Handed in by the caller. */
public interface AnalyticsListener {
    void onVideoInputFormatChanged();
}
