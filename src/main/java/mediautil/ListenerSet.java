package mediautil;

import java.util.concurrent.CopyOnWriteArraySet;

/** Listeners that each event is handed to. */
public class ListenerSet extends CopyOnWriteArraySet<Object> {
    public void sendEvent(int eventFlag, p2.k_2 event) {
        for (Object listener : this) {
            event.a(listener);
        }
    }
}
