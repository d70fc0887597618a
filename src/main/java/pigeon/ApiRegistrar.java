/*
 * Holds the registry and transport; codec builds a fresh InstanceCodec over the current registry
 * each call.
 */
package pigeon;

import messaging.MessageTransport;

import webview.InstanceRegistry;

public class ApiRegistrar {
    public InstanceRegistry instances;
    /** The host's transport. */
    public MessageTransport messenger;

    public InstanceCodec codec() {
        return new InstanceCodec(instances);
    }
}
