/*
 * After the next layout pass, scrolls the view so that a label sits at its top: the free tool
 * label when the tag is TAG_FREE_TOOL, otherwise the AI tool label.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ScrollToToolListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CreatorSpaceFragment fragment;
    public final View scrollView;
    public final String tag;

    public ScrollToToolListener(CreatorSpaceFragment fragment, View scrollView, String tag) {
        this.fragment = fragment;
        this.scrollView = scrollView;
        this.tag = tag;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the listener fires only once.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scrollView.scrollTo(0, ("TAG_FREE_TOOL".equals(tag) ? fragment.freeToolLabel : fragment.aiToolLabel).getTop());
    }
}
