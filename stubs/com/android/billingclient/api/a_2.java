// Stand-in for a renamed helper of the Play Billing library: p registers a receiver (not exported) on Android 13+.
package com.android.billingclient.api;

public class a_2 {
    public static android.content.Intent p(android.content.Context context, android.content.BroadcastReceiver receiver, android.content.IntentFilter filter) {
        return context.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
    }
}
