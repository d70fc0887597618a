package providers;

import inject.ValueProvider;

/** Waits for a deferred provider's delegate; given it once, when it is provided. */
public interface ProviderHandler {
    void handle(ValueProvider provider);
}
