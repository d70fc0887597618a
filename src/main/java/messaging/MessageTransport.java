package messaging;

/** The host's message transport, handed in by the caller; the answer goes to {@code reply}. */
public interface MessageTransport extends Messenger {
    void send(String channel, Object message, bd.b_2 reply);
}
