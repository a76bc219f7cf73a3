/*
 * Continuation that carries failure from a registration task into another completion source and
 * ignores success.
 */
package app.location;

import app.tasks.Continuation;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

final class TaskFailureHandler implements Continuation {
  private final TaskCompletionSource taskSource;

  @Override
  public Object then(Task task) {
    TaskCompletionSource source = this.taskSource;
    if (!task.isSuccessful()) {
      Exception exception;
      // A failure with an exception fails the source; a failure without one resolves it with null
      // instead.
      if (task.getException() != null) {
        exception = task.getException();
        if (exception != null) {
          source.setException(exception);
        }
      } else {
        source.trySetResult(null);
      }
    }

    // Returns the target source's task whether or not anything was set.
    return source.getTask();
  }

   TaskFailureHandler(TaskCompletionSource taskSource) {
    this.taskSource = taskSource;
  }
}
