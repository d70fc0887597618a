package state;

import java.util.function.Consumer;

public class StateHolder {
    public Object state;
    /** The {@code mediautil.LooperHandler} that the listener is called on. */
    public Object handler;
    public Consumer<Object> listener;
}
