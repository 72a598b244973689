package com.ixtafen.color;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The click a view binding attaches, picked by index: 0 hands the clicked view to TipDialogFragment.onClick, 1 is AllFragment's refresh. */
public final class FragmentClickDelegate extends DebouncingOnClickListener {
    public final Object target;
    public final int index;

    public FragmentClickDelegate(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        if (index == 1) {
            ((com.ixtafen.color.main.AllFragment) target).refresh();
        } else {
            ((TipDialogFragment) target).onClick(view);
        }
    }
}
