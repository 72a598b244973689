package com.ixtafen.color;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** The click a SearchFragment_ViewBinding attaches: hands the clicked view to SearchFragment.onClick (index is the bound view's order). */
public final class FragmentClickForwarder extends DebouncingOnClickListener {
    public final SearchFragment target;
    public final int index;

    public FragmentClickForwarder(SearchFragment target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
