/*
 * Callable bound to a ToolAdapter. invoke builds a fresh copy for the given completion and runs
 * its body at once, and the body checks the type of the target.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import E5.M;

import kotlin.Unit;

import com.moloco.sdk.internal.AppSettings;
import com.moloco.sdk.internal.ToolAdapter;

import coroutines.context.d;

public final class MediaInitLambda extends f8.i implements o8.f {

    public final ToolAdapter target;

    public MediaInitLambda(final ToolAdapter target, final d continuation) {
        this.target = target;
        super(2, continuation);
    }

    @Override
    public final d create(final Object value, final d completion) {
        return new MediaInitLambda(this.target, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object completion) {
        // value is cast to C8.n_2 but otherwise unused, because create ignores it. invoke returns
        // Unit.INSTANCE whatever invokeSuspend returns.
        final MediaInitLambda lambda = (MediaInitLambda) this.create((C8.n_2) value, (d) completion);
        final Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // After M.u0 takes the result, the next line casts target to AppSettings. It throws
        // ClassCastException for any other ToolAdapter, and NullPointerException through getClass
        // when target is null.
        M.u0(result);
        ((AppSettings) this.target).getClass();
        return Unit.INSTANCE;
    }
}
