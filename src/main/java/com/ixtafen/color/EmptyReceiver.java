/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast delivered to it has no effect.
 */
package com.ixtafen.color;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class EmptyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intentionally empty.
    }
}
