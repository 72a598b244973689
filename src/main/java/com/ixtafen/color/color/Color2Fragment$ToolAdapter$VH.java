package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.inapp.incolor.R;

/**
 * Row holder for the tool list. The name view is absent in some layouts, so it may stay null.
 */
class Color2Fragment$ToolAdapter$VH extends RecyclerView.ViewHolder {
  @BindView(R.id.im)
  ImageView im;
  @BindView(R.id.badge)
  ImageView badge;
  @BindView(R.id.size)
  SeekBar size;
  @Nullable
  @BindView(R.id.name)
  TextView name;
  /**
   * Per-row state the adapter keeps: whether the row is checked and its position.
   */
  public boolean checked;
  public int index;
  /** Badge level the row was bound with (ToolItem.badge). */
  public int badgeLevel;
  /** Set once the size bar has been laid out and styled. */
  public boolean layoutDone;

  public Color2Fragment$ToolAdapter$VH(View view) {
    super(view);
  }
}
