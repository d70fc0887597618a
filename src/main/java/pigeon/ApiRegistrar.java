package pigeon;

import webview.InstanceRegistry;

public class ApiRegistrar {
    /** The {@link InstanceRegistry}. */
    public Object instances;
    /** The host's {@code messaging.MessageTransport}. */
    public Object messenger;

    public InstanceCodec codec() {
        return new InstanceCodec((InstanceRegistry) instances);
    }
}
