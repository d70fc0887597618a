/*
 * An empty event type with no state, passed to a Processor.
 */
package events;

public class Event {
}
