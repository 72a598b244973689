/*
 * Keeps ImagenActivity's prompt controls in step with typing. After each edit it reports whether
 * the prompt holds any non-blank text. During each edit it rewrites the character counter.
 */
package com.ixtafen.color.ai;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

public final class PromptTextWatcher implements TextWatcher {
    public final ImagenActivity activity;

    public PromptTextWatcher(ImagenActivity imagenActivity) {
        this.activity = imagenActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty, so only real characters mark the prompt as
        // entered.
        boolean isEmpty = editable.toString().trim().isEmpty();
        ArrayList arrayList = ImagenActivity.randomPrompts;
        this.activity.setPromptEntered(!isEmpty);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ImagenActivity imagenActivity = this.activity;
        // The count is read from `prompt2`, not from the `charSequence` argument. The "/100" is a
        // fixed label; this watcher does not limit input.
        imagenActivity.count.setText(imagenActivity.prompt2.getText().length() + "/100");
    }
}
