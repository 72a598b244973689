package com.ixtafen.color;

/**
 * The scroll listener a pager hands to each of its pages' lists.
 */
public abstract class ListScrollListener extends ActivityScrollListener {
    public ListScrollListener(MainActivity activity) {
        super(activity);
    }
}
