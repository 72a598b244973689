package com.ixtafen.color;

/**
 * Scroll listener of a tab whose pages are lists under a collapsing app bar: steps of the page
 * lists and of the app bar both reach MainActivity.
 */
public final class PagerHelper extends ListScrollListener implements OffsetScrollListener {
    public PagerHelper(MainActivity activity) {
        super(activity);
    }
}
