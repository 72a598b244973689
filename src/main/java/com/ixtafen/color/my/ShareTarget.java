package com.ixtafen.color.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The click that FreeDrawActivity_ViewBinding wires to each of its clickable views: FreeDrawActivity.onClick. */
public final class ShareTarget extends DebouncingOnClickListener {
    public final FreeDrawActivity target;
    public final int index;

    public ShareTarget(FreeDrawActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
