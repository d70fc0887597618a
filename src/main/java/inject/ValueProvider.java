package inject;

/** Handed in by the caller. */
public interface ValueProvider {
    Object get();
}
