/*
 * Completion callback that resolves its source with a null result; getCurrentLocation uses it to
 * finish its task when the location request is torn down.
 */
package app.location;

import app.tasks.TaskCompletionSource;

final class TaskCompletionNotifier implements CompletionCallback {
  private final TaskCompletionSource taskSource;

  @Override
  public final void onComplete() {
    this.taskSource.trySetResult(null);
  }

   TaskCompletionNotifier(TaskCompletionSource taskSource) {
    this.taskSource = taskSource;
  }
}
