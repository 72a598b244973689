package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.MixedTaskHandler;

import java.io.File;

public final class MediaCacheContinuation extends f8.c {

    public MixedTaskHandler pending;
    public final MixedTaskHandler owner;
    public m7.h cacheEntry;
    public int labelBits;
    public Object result;
    public File file;

    public MediaCacheContinuation(final MixedTaskHandler owner, final d8.d continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit flags a resume; OR keeps the lower bits that record the suspension point.
        this.labelBits |= Integer.MIN_VALUE;
        // Resumes through MixedTaskHandler.downloadFullFile with null for the other two arguments; the values kept across
        // suspension live in this object's fields.
        return MixedTaskHandler.downloadFullFile(this.owner, null, null, this);
    }
}
