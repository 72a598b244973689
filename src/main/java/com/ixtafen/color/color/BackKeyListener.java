/*
 * Intercepts key events for the coloring fragment: a back-key release bumps the app's leave
 * counter. Any key is consumed while a save is running. A back release is also consumed, after
 * handing control to the fragment's back handler, when the canvas holds unsaved changes.
 */
package com.ixtafen.color.color;

import android.view.KeyEvent;
import android.view.View;

import app.util.AppConfig;

public final class BackKeyListener implements View.OnKeyListener {
    public final Color2Fragment fragment;

    public BackKeyListener(Color2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        final Color2Fragment fragment = this.fragment;
        final boolean isBackKey = event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
        if (isBackKey) {
            AppConfig.leaveCount += 1;
        }
        // Returning true consumes the event, so every key, not only back, is swallowed while the
        // saving flag is set.
        boolean interceptBack = fragment.saving;
        if (!interceptBack && isBackKey && fragment.tintView.hasUnsavedChanges()) {
            fragment.handleBack();
            interceptBack = true;
        }
        return interceptBack;
    }
}
