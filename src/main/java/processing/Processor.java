package processing;

import events.Event;

/** Handed in by the caller. */
public interface Processor {
    void process(Event event);
}
