/*
 * Runs each submitted command by posting it to a handler built on the given looper, so commands
 * run on that looper's thread in posting order.
 */
package concurrent.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import n7.e_2;

public class HandlerExecutor implements Executor {

	private final Handler handler;

	public HandlerExecutor(Looper looper) {
		handler = new e_2(looper);
	}

	@Override
	public final void execute(Runnable command) {
		// The boolean result of post is ignored, so a command posted to a looper that has quit is
		// dropped without notice.
		handler.post(command);
	}
}
