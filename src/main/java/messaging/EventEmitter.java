package messaging;

/** The event sink handed in by the caller. */
public interface EventEmitter {
    void emit(Object event);

    void emitError(String code, String message, Object details);
}
