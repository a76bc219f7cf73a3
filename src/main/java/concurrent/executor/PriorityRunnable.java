/*
 * Wraps a task so the running thread's priority is set first. The priority stays on that thread
 * after the task returns.
 */
package concurrent.executor;

import android.os.Process;

final class PriorityRunnable implements Runnable {

	private final Runnable delegate;
	private final int priority;

	PriorityRunnable(Runnable delegate, int priority) {
		this.delegate = delegate;
		this.priority = priority;
	}

	@Override
	public final void run() {
		// Called on the new thread itself, since Process.setThreadPriority acts on the calling
		// thread.
		Process.setThreadPriority(priority);
		delegate.run();
	}
}
