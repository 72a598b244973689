// Stand-in for The connectivity monitor's broadcast receiver (older platforms).
package app.connectivity;

import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends android.content.BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
