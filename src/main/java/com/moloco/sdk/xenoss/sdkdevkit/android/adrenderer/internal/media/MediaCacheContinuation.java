package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.v_2;

import java.io.File;

public final class MediaCacheContinuation extends f8.c {

    public v_2 pending;
    public final v_2 owner;
    public m7.h cacheEntry;
    public int labelBits;
    public Object result;
    public File file;

    public MediaCacheContinuation(final v_2 owner, final d8.d continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resume; OR keeps the lower bits that record the suspension point.
        this.labelBits |= Integer.MIN_VALUE;
        // Resumes through v_2.j with null for the other two arguments; the values kept across
        // suspension live in this object's fields.
        return v_2.j(this.owner, null, null, this);
    }
}
