/*
 * Keeps a feedback row's counter and the adapter's free text in step with typing. Each change
 * writes the length of holder.textView's text over 50 into remind, so 12 characters give "12/50".
 * afterTextChanged copies the whole text into adapter.text, which GenFeedbackActivity.onClick
 * sends as other.
 */
package com.ixtafen.color.ai;

import android.text.Editable;
import android.text.TextWatcher;

public final class RemainingCountWatcher implements TextWatcher {
        public final FeedbackAdapter adapter;
        public final GenFeedbackActivity$Adapter$VH holder;

        public RemainingCountWatcher(FeedbackAdapter adapter, GenFeedbackActivity$Adapter$VH holder) {
          this.adapter = adapter;
          this.holder = holder;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
          holder.remind.setText(holder.textView.getText().length()+"/50");
        }

        @Override
        public final void afterTextChanged(Editable s) {
          adapter.text = s.toString();
        }
      }
