/*
 * Keeps the prompt's character counter and the quoted description preview in step with the prompt
 * text on each change.
 */
package com.ixtafen.color.share;

import android.text.Editable;
import android.text.TextWatcher;

public final class PromptTextWatcher implements TextWatcher {
  public final int warningColor;
  public final int normalColor;
  public final ShareFragment fragment;

  public PromptTextWatcher(ShareFragment fragment, int warningColor, int normalColor) {
    this.fragment = fragment;
    this.warningColor = warningColor;
    this.normalColor = normalColor;
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
    final int size = fragment.prompt.getText().length();
    fragment.count.setText(size + "/200");
    // The counter switches to the warning color once fewer than 10 of the 200 characters remain,
    // that is from 191 characters on.
    fragment.count.setTextColor(200 - size < 10 ? warningColor : normalColor);
    // Runs of newlines collapse to one, so a blank line typed between two lines is not shown in
    // the preview.
    fragment.description.setText('"' + s.toString().replaceAll("\\n+", "\n") + '"');
  }

  @Override
  public final void afterTextChanged(Editable s) {

  }
}
