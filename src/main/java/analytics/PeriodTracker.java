package analytics;

import source.PeriodId;

public class PeriodTracker {
    /** The period being read, or null. */
    public PeriodId readingPeriodId;
}
