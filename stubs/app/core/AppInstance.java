// Stand-in for FirebaseApp under a renamed name: the app by name and its context.
package app.core;

import android.content.Context;

public class AppInstance extends com.google.firebase.FirebaseApp {
    public Context context;

    public static AppInstance byName(String name) {
        return new AppInstance();
    }

    public void ensureActive() {
    }

    public final Options options = new Options();
    public final java.util.List<Object> lifecycleListeners = new java.util.ArrayList<>();

    public void addLifecycleListener(Object listener) {
        lifecycleListeners.add(listener);
    }

    public static class Options {
        public String applicationId;
    }
}
