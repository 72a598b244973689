package com.ixtafen.color;

/** Told when a reward or unlock completes (a page refreshes what it shows). */
public interface Callback2 {
    void onComplete();
}
