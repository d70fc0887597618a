/*
 * A period's uid and offset; MediaTimeline.getPeriod copies both into one.
 */
package media;

public class Period {
    public Object uid;
    public long offsetUs;
}
