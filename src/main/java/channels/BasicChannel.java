/*
 * Encodes each outgoing message with the instance codec before handing it to the transport, so
 * registered instances travel as identifiers.
 */
package channels;

import messaging.MessageTransport;

import pigeon.InstanceCodec;

/** Sends messages on the transport under its name. */
public class BasicChannel {
    public final MessageTransport transport;
    public final String name;
    public final InstanceCodec codec;

    /**
     * taskQueue and kind are accepted but not stored.
     */
    public BasicChannel(MessageTransport transport, String name, InstanceCodec codec, Object taskQueue, int kind) {
        this.transport = transport;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, bd.b_2 reply) {
        transport.send(name, codec.encode(message), reply);
    }
}
