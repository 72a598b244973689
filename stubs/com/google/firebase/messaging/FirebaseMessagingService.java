// Stand-in for the Firebase Cloud Messaging service base: a message or a new token is handed to
// onMessageReceived / onNewToken (tests and the local back end deliver them).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
