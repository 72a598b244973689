// Stand-in for a renamed Moloco SDK listener: runs the callback once the view attaches, then removes itself.
package com.moloco.sdk.internal;

import android.view.View;

public class b_2 implements View.OnAttachStateChangeListener {
    private final View view;
    private final c callback;
    private final View target;

    public b_2(View view, c callback, View target) {
        this.view = view;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        view.removeOnAttachStateChangeListener(this);
        c.a(callback, target);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
