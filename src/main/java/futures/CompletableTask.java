package futures;

import java.util.concurrent.CompletableFuture;

/** A task's outcome: completed with a value or failed with an exception. */
public class CompletableTask extends CompletableFuture<Object> {
    public void fail(Exception exception) {
        completeExceptionally(exception);
    }
}
