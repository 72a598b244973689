/*
 * Keeps a character counter on an EditTextActivity up to date as text changes, showing the current
 * length over a fixed maximum when the counter is enabled.
 */
package com.ixtafen.color.my;

import android.text.Editable;
import android.text.TextWatcher;

public final class CharLimitTextWatcher implements TextWatcher {
    public final EditTextActivity activity;
    public final boolean showCounter;
    /**
     * Used only in the counter text. This watcher does not cut off or block input beyond it.
     */
    public final int maxLength;

    public CharLimitTextWatcher(EditTextActivity edit, boolean show, int max) {
        activity = edit;
        showCounter = show;
        maxLength = max;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (showCounter) {
            EditTextActivity editTextActivity = activity;
            // Reads the length from the activity's textView rather than from s. For example, 12
            // characters with maxLength 50 shows "12/50".
            editTextActivity.limitText.setText(editTextActivity.textView.getText().length() + "/" + maxLength);
        }
    }
}
