package com.ixtafen.color;

/** Told when a reward or unlock completes (a page refreshes what it shows). */
/** A page told that the pull-to-refresh of the screen holding it has completed. */
public interface Callback2 {
    void onComplete();
}
