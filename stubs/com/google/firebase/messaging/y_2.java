// Stand-in for Firebase Cloud Messaging's token sync task under its renamed name (d = the
// FirebaseMessaging it syncs for, a() = whether the device is online), which
// app.coloring.ui.ConnectivityReceiver (type 1) waits on; nothing here creates one.
package com.google.firebase.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class y_2 {
    public final FirebaseMessaging d;

    public y_2(FirebaseMessaging d) {
        this.d = d;
    }

    public boolean a() {
        ConnectivityManager manager = (ConnectivityManager) d.b.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
