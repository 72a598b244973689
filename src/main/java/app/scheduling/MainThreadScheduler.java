/*
 * Stateless RxJava Scheduler subclass; a single instance is shared through MainThreadHolder.
 */
package app.scheduling;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;

public final class MainThreadScheduler extends Scheduler
{
    public MainThreadScheduler()
    {

    }

    @NonNull
    @Override
    public Worker createWorker()
    {
        return null;
    }
}
