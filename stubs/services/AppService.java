// Stand-in for a Firebase service component under a renamed name: holds the app, its dependency and its executors.
package services;

import app.core.AppInstance;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public class AppService {
    public final AppInstance app;
    public final Supplier dependency;
    public final Executor uiExecutor;
    public final Executor liteExecutor;
    public final Executor backgroundExecutor;
    public final ScheduledExecutorService scheduledExecutor;

    public AppService(AppInstance app, Supplier dependency, Executor uiExecutor, Executor liteExecutor, Executor backgroundExecutor, ScheduledExecutorService scheduledExecutor) {
        this.app = app;
        this.dependency = dependency;
        this.uiExecutor = uiExecutor;
        this.liteExecutor = liteExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduledExecutor = scheduledExecutor;
    }
}
