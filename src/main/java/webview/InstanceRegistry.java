package webview;

import java.util.HashMap;
import java.util.Map;

/** The host-side instances, by identifier. */
public class InstanceRegistry {
    public final Map<Long, Object> instances = new HashMap<>();

    public synchronized boolean contains(Object instance) {
        return identifierOf(instance) != null;
    }

    /** The identifier of the instance, or null when it is not registered. */
    public synchronized Long identifierOf(Object instance) {
        for (Map.Entry<Long, Object> entry : instances.entrySet()) {
            if (entry.getValue() == instance) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Registers the instance under the identifier; an identifier in use throws. */
    public synchronized void a(long id, Object instance) {
        if (instances.containsKey(id)) {
            throw new IllegalArgumentException("Identifier already in use: " + id);
        }
        instances.put(id, instance);
    }
}
