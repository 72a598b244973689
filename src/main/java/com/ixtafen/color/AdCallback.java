/*
 * A Kotlin Function1 callback whose behavior depends on kind. Kind 0 treats the argument as an ad
 * result and, once the ad completes, schedules the subscription dialog on the UI thread. Any other
 * kind treats the argument as a Boolean and shows or hides the held view.
 */
package com.ixtafen.color;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.ixtafen.sdkx.AdResult;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class AdCallback implements Function1 {
    public final int kind;
    public final KeyEvent.Callback view;

    public AdCallback(KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // Kind 0 needs view to be an Activity. Any result other than COMPLETE does
                // nothing, and this branch returns null.
                final AdResult it = (AdResult) p0;
                if (it == AdResult.COMPLETE) {
                    final Activity activity = (Activity) view;
                    activity.runOnUiThread(new ActivityRunnable(activity, 0));
                }
                return null;
            default:
                Boolean isShow = (Boolean) p0;
                // False maps to INVISIBLE, so the view keeps its layout space. A null Boolean
                // would throw on unboxing.
                int visible = isShow ? View.VISIBLE : View.INVISIBLE;
                ((View) view).setVisibility(visible);
                return Unit.INSTANCE;
        }
    }
}
