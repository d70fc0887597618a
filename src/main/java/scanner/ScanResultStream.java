/*
 * Holds one event emitter in field sink, null until assigned.
 */
package scanner;

import messaging.EventEmitter;

public class ScanResultStream {
    public EventEmitter sink;
}
