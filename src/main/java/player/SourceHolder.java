/*
 * Holds one media timeline for a source, null until assigned.
 */
package player;

import media.MediaTimeline;

public class SourceHolder {
    public MediaTimeline timeline;
}
