package com.ixtafen.color.my;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ai.generation.ImageApi;

/**
 * A deferred action of the "My" tab, chosen by kind. Kind 0: the name editor popup of owner
 * (MyFragment) closed, so the keyboard opened for its text field (target) is hidden. Kind 1: an AI
 * work deleted from owner (MyWorkAdapter) is deleted on the server, target its image id.
 */
public final class Parameters implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public Parameters(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            View text = (View) target;
            InputMethodManager imm = (InputMethodManager) text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
        } else if (kind == 1) {
            try {
                ImageApi.fetchOrDeleteImage(((MyWorkAdapter) owner).settings.getUid(), (String) target);
            } catch (Exception e) {
                // a failed delete is ignored, as the AI works list ignores it
            }
        }
    }
}
