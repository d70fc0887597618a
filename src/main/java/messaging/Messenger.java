package messaging;

/** The host's messenger. */
public interface Messenger {
}
