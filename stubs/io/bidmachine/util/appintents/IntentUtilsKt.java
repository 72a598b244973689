// Stand-in for BidMachine SDK's app-intent helper under its renamed name: no store or browser is opened here.
package io.bidmachine.util.appintents;

import android.content.Context;

import io.bidmachine.util.Executable;

public final class IntentUtilsKt {
    public static void a(Context context, String url, Executable callback) {
    }
}
