package providers;

import inject.ValueProvider;

public class DeferredProvider {
    /** The delegate until one is provided. */
    public static final ValueProvider NOT_PROVIDED = () -> null;

    public ValueProvider delegate = NOT_PROVIDED;
    public ProviderHandler handler;
}
