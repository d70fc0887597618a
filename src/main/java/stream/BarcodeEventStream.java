package stream;

import messaging.EventEmitter;

public class BarcodeEventStream {
    /** Null while no listener is attached. */
    public EventEmitter sink;
}
