// Stands in for the merged-lambda class the renaming build put here; kind 29 is Firebase Messaging's
// data-collection event handler, which does nothing here (no event is published); kind 27 is its
// continuation after a rebind to the messaging service, which answers 403.
package com.google.android.exoplayer2.extractor.flac;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class a_2 implements Continuation<Object, Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task<Object> task) {
        return 403;
    }
}
