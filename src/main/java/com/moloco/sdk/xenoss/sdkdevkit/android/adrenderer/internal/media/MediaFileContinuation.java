/*
 * Resume state for MixedTaskHandler.writeChunksToFile. invokeSuspend stores the incoming result,
 * sets the sign bit of labelBits, and calls writeChunksToFile again with this object and null for
 * its other two arguments. Anything the method needs on resume therefore has to come from these
 * fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.MixedTaskHandler;

import io.ktor.utils.io.t_2;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaFileContinuation extends f8.c {

    public MixedTaskHandler pending;
    public final MixedTaskHandler owner;
    public t_2 reader;
    public int labelBits;
    public Object result;
    public File file;

    public MediaFileContinuation(final MixedTaskHandler owner, final d8.d continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(final Object result) throws FileNotFoundException {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of labelBits
        // as they were.
        this.labelBits |= Integer.MIN_VALUE;
        // A FileNotFoundException from MixedTaskHandler.writeChunksToFile propagates to the caller.
        return MixedTaskHandler.writeChunksToFile(this.owner, null, null, this);
    }
}
