package startup;

import android.app.Application;

import app.util.AppHelper;

/**
 * The app's own start-up work, which App runs once in the main process after Realm is set up: the
 * server time (DelayedStartupTask 2: the Date header of the time server) is fetched on a worker
 * thread, so the start does not wait for the network.
 */
public final class AppStartup {

    public static void init(Application application) {
        AppHelper.runOnWorker(new DelayedStartupTask(2));
    }
}
