// Stand-in for A connectivity monitor of the renamed SDK build: the connectivity manager and context it registered with.
package app.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkMonitor {
    public final Context context;
    public final ConnectivityManager connectivityManager;

    public NetworkMonitor(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
