/*
 * Holds the views of one feedback list row, filled by the matching _ViewBinding class. All three
 * fields may stay null when the row lacks that id, so code that uses them must check for null.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class GenFeedbackActivity$Adapter$VH extends RecyclerView.ViewHolder {
  @BindView(com.inapp.incolor.R.id.text)
  @Nullable
  TextView textView;
  @BindView(com.inapp.incolor.R.id.checkbox)
  @Nullable
  CheckBox checkbox;
  @BindView(com.inapp.incolor.R.id.remind)
  @Nullable
  TextView remind;

  public GenFeedbackActivity$Adapter$VH(View itemView) {
    super(itemView);
  }
}
