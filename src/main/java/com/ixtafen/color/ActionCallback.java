package com.ixtafen.color;

/** Run once an action (a rewarded video watched to its end) completes. */
public abstract class ActionCallback {
    public abstract void onComplete();
}
