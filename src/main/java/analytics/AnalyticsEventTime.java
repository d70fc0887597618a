package analytics;

import source.PeriodId;

/** When an analytics event happened: the period it is for. */
public class AnalyticsEventTime {
    public PeriodId periodId;
}
