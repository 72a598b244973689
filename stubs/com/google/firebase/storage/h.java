// Stand-in for the Firebase Storage success forwarder under its renamed name: h(source, 0) passes a
// task's result on to a TaskCompletionSource.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public class h implements OnSuccessListener<Object> {
    private final TaskCompletionSource<Object> source;

    public h(TaskCompletionSource<Object> source, int kind) {
        this.source = source;
    }

    @Override
    public void onSuccess(Object result) {
        source.setResult(result);
    }
}
