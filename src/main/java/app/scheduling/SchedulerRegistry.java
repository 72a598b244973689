/*
 * Reading initFlag forces class initialization, which registers a MainSchedulerSupplier with
 * Brush.initMainThreadScheduler once.
 */
package app.scheduling;

import plugins.Brush;

public abstract class SchedulerRegistry
{
    public static final int initFlag;

    static {
        initFlag = 0;
        Brush.initMainThreadScheduler(new MainSchedulerSupplier());
    }
}
