package analytics;

public class PeriodTracker {
    /** The {@code source.PeriodId} being read, or null. */
    public Object readingPeriodId;
}
