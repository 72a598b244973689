// Stand-in for A bound-service connection of the renamed SDK build: the service it was connected to.
package app.binding;

import android.content.ComponentName;
import android.os.IBinder;

public class ServiceBinder {
    public ComponentName component;
    public IBinder binder;

    public void onConnected(ComponentName component, IBinder binder) {
        this.component = component;
        this.binder = binder;
    }
}
