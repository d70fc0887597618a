/*
 * Analytics event chosen by kind: kind 20 tells each listener, which must be an AnalyticsListener,
 * that the video input format changed, and any other kind throws.
 */
package analytics;

public final class AnalyticsAction implements p2.k_2 {
    public final int kind;

    public AnalyticsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Object listener) {
        switch (kind) {
            case 20: {
                ((AnalyticsListener) listener).onVideoInputFormatChanged();
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
