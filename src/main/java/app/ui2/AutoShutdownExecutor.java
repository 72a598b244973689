/*
 * Thread pool executor that calls shutdown from finalize, so once the garbage collector finalizes
 * an unreachable instance it accepts no new tasks.
 */
package app.ui2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AutoShutdownExecutor extends ThreadPoolExecutor {
	
	@Override
	public final void finalize() {
		super.finalize();
		// Runs after the inherited finalization step.
		this.shutdown();
	}
	
	public AutoShutdownExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory factory) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, factory);
	}

}
