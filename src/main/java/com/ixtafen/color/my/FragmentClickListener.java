/*
 * Forwards a debounced click to MyFragment.onClick. ButterKnife's DebouncingOnClickListener holds
 * back a repeat click that comes before the previous one has been handled, and only then calls
 * doClick. MyFragment_ViewBinding creates one instance per clickable view, each with its own
 * clickId. Every branch here makes the same call, so the fragment has to tell the views apart by
 * the View argument.
 */
package com.ixtafen.color.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FragmentClickListener extends DebouncingOnClickListener {

    /**
     * Takes values 0 to 10 from MyFragment_ViewBinding; value 10 goes to the default branch.
     */
    public final int clickId;

    public final MyFragment fragment;

    public FragmentClickListener(MyFragment fragment, int clickId) {
        this.clickId = clickId;
        this.fragment = fragment;
    }

    // Every bound view is routed to the fragment's single onClick handler.
    @Override
    public final void doClick(View view) {
        switch (clickId) {
            case 0:
                fragment.onClick(view);
                return;
            case 1:
                fragment.onClick(view);
                return;
            case 2:
                fragment.onClick(view);
                return;
            case 3:
                fragment.onClick(view);
                return;
            case 4:
                fragment.onClick(view);
                return;
            case 5:
                fragment.onClick(view);
                return;
            case 6:
                fragment.onClick(view);
                return;
            case 7:
                fragment.onClick(view);
                return;
            case 8:
                fragment.onClick(view);
                return;
            case 9:
                fragment.onClick(view);
                return;
            default:
                fragment.onClick(view);
        }
    }
}
