/*
 * Continuation that copies a Location task's outcome into another completion source. Success
 * becomes trySetResult with the location, and failure becomes setException when an exception is
 * present.
 */
package app.location;

import android.location.Location;

import app.tasks.Continuation;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

final class LocationTaskHandler implements Continuation {
  private final TaskCompletionSource taskSource;

  @Override
  public Object then(Task task) {
    TaskCompletionSource source = this.taskSource;
    if (task.isSuccessful()) {
      source.trySetResult((Location)task.getResult());
    } else {
      Exception exception = task.getException();
      // A failed task with no exception leaves the source unchanged here.
      if (exception != null) {
        source.setException(exception);
      }
    }

    // The continuation yields the target source's task, not the input task.
    return source.getTask();
  }

   LocationTaskHandler(TaskCompletionSource taskSource) {
    this.taskSource = taskSource;
  }
}
