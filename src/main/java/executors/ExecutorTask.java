/*
 * A CompletableTask subtype that adds no members of its own.
 */
package executors;

import futures.CompletableTask;

public class ExecutorTask extends CompletableTask {
}
