package webview;

/** Turns a state into the next one; handed in by the caller. */
public interface StateTransform {
    Object apply(Object state);
}
