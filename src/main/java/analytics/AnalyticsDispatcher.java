/*
 * Builds event times for analytics events and hands each event to every registered listener.
 */
package analytics;

import mediautil.ListenerSet;

import source.PeriodId;

public class AnalyticsDispatcher {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final ListenerSet listeners = new ListenerSet();

    /**
     * The period id comes from the tracker and is null until a reading period is set.
     */
    public AnalyticsEventTime readingEventTime() {
        return eventTimeFor(periodTracker.readingPeriodId);
    }

    public AnalyticsEventTime eventTimeFor(PeriodId periodId) {
        AnalyticsEventTime eventTime = new AnalyticsEventTime();
        eventTime.periodId = periodId;
        return eventTime;
    }

    /**
     * The event time is not read here, and the shown ListenerSet ignores the flag, so every
     * listener gets the event.
     */
    public void sendEvent(AnalyticsEventTime eventTime, int eventFlag, p2.k_2 event) {
        listeners.sendEvent(eventFlag, event);
    }
}
