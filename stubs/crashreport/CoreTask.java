// Stand-in for a Crashlytics core task under its renamed name crashreport.CoreTask (kind 5: set
// custom keys on the core), run on the core's executor.
package crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

public final class CoreTask implements Runnable {
    private final int kind;
    private final FirebaseCrashlytics.Core core;
    private final Map<String, String> values;

    public CoreTask(int kind, FirebaseCrashlytics.Core core, Map<String, String> values) {
        this.kind = kind;
        this.core = core;
        this.values = values;
    }

    @Override
    public void run() {
        if (kind == 5) {
            core.setCustomKeys(values);
        }
    }
}
