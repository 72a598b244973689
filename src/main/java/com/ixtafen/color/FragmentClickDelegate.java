package com.ixtafen.color;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The click a TipDialogFragment_ViewBinding attaches: hands the clicked view to TipDialogFragment.onClick (index is the bound view's order). */
public final class FragmentClickDelegate extends DebouncingOnClickListener {
    public final TipDialogFragment target;
    public final int index;

    public FragmentClickDelegate(TipDialogFragment target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
