package providers;

public interface ProviderHandler {
}
