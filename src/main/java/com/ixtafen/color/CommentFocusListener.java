/*
 * Ties the comment box's focus to the emoji panel: gaining focus shows the panel, and losing focus
 * sets it to GONE, so it takes no layout space.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class CommentFocusListener implements View.OnFocusChangeListener {
    public final CommentActivity activity;
    public final InputMethodManager inputManager;

    public CommentFocusListener(CommentActivity activity, InputMethodManager inputManager) {
        this.activity = activity;
        this.inputManager = inputManager;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        final CommentActivity activity = this.activity;
        activity.emojiContainer.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        // Runs on both gain and loss of focus; flag 0 requests the keyboard without forcing it.
        inputManager.showSoftInput(activity.comment, 0);
    }
}
