/*
 * Wraps another RecyclerView adapter and slides each newly bound row up into place by animating
 * translationY from an offset down to zero. Binding is handed to the wrapped adapter first, and
 * then the animation is chosen by position. Rows within the first screenItemCount get an offset
 * scaled by their position. Later rows use getAnimators and advance mLastPosition, so scrolling
 * back over them does not replay the slide. Any other row has its view properties reset instead.
 */
package com.ixtafen.color.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.R;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.internal.ViewHelper;

public class SlideInAnimatorAdapter extends AnimationAdapter {

  /**
   * Highest position animated by the getAnimators path; -1 means none yet.
   */
  public int mLastPosition = -1;
  public RecyclerView.Adapter mAdapter;
  public float tranY;
  public long duration = 350;
  public int screenItemCount;

  public SlideInAnimatorAdapter(RecyclerView.Adapter adapter, Context context) {
    // Assumes six rows fit on the first screen.
    this(adapter, context, 6);
  }

  public SlideInAnimatorAdapter(RecyclerView.Adapter adapter, Context context, int screenItemCount) {
    super(adapter);
    // Base slide distance in pixels, read once from resources.
    tranY = context.getResources().getDimension(R.dimen.animate_trans_y);
    mAdapter = adapter;
    this.screenItemCount = screenItemCount;
  }

  @Override
  public Animator[] getAnimators(View view) {
    return new Animator[]{
        ObjectAnimator.ofFloat(view, "translationY", tranY, 0f)
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    mAdapter.onBindViewHolder(holder, position);

    int adapterPosition = holder.getAdapterPosition();
    // Lists with one item or fewer are never animated.
    if (adapterPosition > mLastPosition && getItemCount() > 1) {
      // Example: with tranY of 20 px, position 2 starts 3 × 20 = 60 px below and moves to 0; this
      // branch leaves mLastPosition unchanged.
      if (adapterPosition < screenItemCount) {
        // Items on the first screen slide in from further away the lower they sit
        ObjectAnimator.ofFloat(holder.itemView, "translationY", tranY * (adapterPosition+1), 0f).setDuration(duration).start();
      } else {
        for (Animator anim : getAnimators(holder.itemView)) {
          anim.setDuration(duration).start();
        }
        mLastPosition = adapterPosition;
      }
    } else {
      // Resets the recycled view so it keeps no offset from an earlier bind.
      ViewHelper.clear(holder.itemView);
    }
  }
}
