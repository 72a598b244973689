package com.ixtafen.color;

/** A page told that the pull-to-refresh of the screen holding it has completed. */
public interface Callback2 {
    void onComplete();
}
