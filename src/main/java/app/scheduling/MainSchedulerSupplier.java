/*
 * Callable that returns, on every call, the single MainThreadScheduler held in MainThreadHolder.
 */
package app.scheduling;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class MainSchedulerSupplier implements Callable<Scheduler>
{
    @Override
    public final Scheduler call()
    {
        return MainThreadHolder.mainScheduler;
    }
}
