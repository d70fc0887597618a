/*
 * Encodes lists recursively into new lists, element by element; any other value becomes its
 * registered identifier, or passes through unchanged when unregistered.
 */
package pigeon;

import java.util.ArrayList;
import java.util.List;

import webview.InstanceRegistry;

/** Encodes a message for the transport: a registered instance goes as its identifier. */
public class InstanceCodec {
    public final InstanceRegistry registry;

    public InstanceCodec(InstanceRegistry registry) {
        this.registry = registry;
    }

    public Object encode(Object value) {
        if (value instanceof List) {
            List<Object> encoded = new ArrayList<>();
            for (Object item : (List) value) {
                encoded.add(encode(item));
            }
            return encoded;
        }
        // Lookup compares by identity, so an equal but distinct object stays unencoded.
        Long identifier = registry.identifierOf(value);
        return identifier != null ? identifier : value;
    }
}
