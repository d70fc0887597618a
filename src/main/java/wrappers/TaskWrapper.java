/*
 * Holds one ExecutorTask reference in field task, initially null.
 */
package wrappers;

import executors.ExecutorTask;

public class TaskWrapper {
    public ExecutorTask task;
}
