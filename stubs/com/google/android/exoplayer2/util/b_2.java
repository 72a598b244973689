// Stand-in for an R8 merged-lambda class (int kind, two captured values). Kind 7 is Firebase
// Messaging's token fetch: it completes the task source with this install's token (or the failure).
// No other kind is constructed in the tree.
package com.google.android.exoplayer2.util;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public class b_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public b_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (kind == 7) {
            TaskCompletionSource<String> source = (TaskCompletionSource<String>) b;
            try {
                source.setResult(((FirebaseMessaging) a).blockingGetToken());
            } catch (Exception e) {
                source.setException(e);
            }
        }
    }
}
