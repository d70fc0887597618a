package state;

import java.util.function.Consumer;

import mediautil.LooperHandler;

public class StateHolder {
    public Object state;
    /** The handler that the listener is called on. */
    public LooperHandler handler;
    public Consumer<Object> listener;
}
