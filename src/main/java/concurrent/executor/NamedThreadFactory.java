/*
 * Makes threads from the platform default factory. Each thread's task is wrapped in a
 * PriorityRunnable, which sets the default Android priority before the real work runs. Every
 * thread from one instance gets the same fixed name.
 */
package concurrent.executor;

import android.os.Process;

import b7.g_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

	private final ThreadFactory defaultFactory;
	private final String name;

	public NamedThreadFactory(String name) {
		// The default factory still decides group and daemon state; only the name and the priority
		// step are added here.
		defaultFactory = Executors.defaultThreadFactory();
		g_2.k(name, "Name must not be null");
		this.name = name;
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread thread = defaultFactory.newThread(new PriorityRunnable(r, Process.THREAD_PRIORITY_DEFAULT));
		// Each thread gets this exact name with no counter, so threads from one factory cannot be
		// told apart by name.
		thread.setName(name);
		return thread;
	}
}
