package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.v_2;

import io.ktor.utils.io.t_2;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaFileContinuation extends f8.c {

    public v_2 pending;
    public final v_2 owner;
    public t_2 reader;
    public int labelBits;
    public Object result;
    public File file;

    public MediaFileContinuation(final v_2 owner, final d8.d continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) throws FileNotFoundException {
        this.result = result;
        // The sign bit flags a resume; OR keeps the suspension point held in the lower bits.
        this.labelBits |= Integer.MIN_VALUE;
        // A FileNotFoundException from v_2.s propagates to the caller.
        return v_2.s(this.owner, null, null, this);
    }
}
