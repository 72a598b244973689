package com.ixtafen.color;

import android.view.ViewTreeObserver;

/**
 * Once the AI create button is laid out, pads the bottom of the result list by its height so the
 * last rows can scroll clear of it; runs once.
 */
public final class CreateButtonPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SearchFragment fragment;

    public CreateButtonPreDrawListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.create.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.recyclerView.setPadding(fragment.recyclerView.getPaddingLeft(), fragment.recyclerView.getPaddingTop(),
                fragment.recyclerView.getPaddingRight(), fragment.create.getHeight());
        fragment.recyclerView.setClipToPadding(false);
        return true;
    }
}
