/*
 * Holds the views of a daily item row, which DailyFragment$Adapter$ViewHolder_ViewBinding fills
 * in. Every field is @Nullable because the binding looks each id up optionally, so a field stays
 * null when the inflated item layout lacks that view. Code that uses this holder must check each
 * field before touching it.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class DailyFragment$Adapter$ViewHolder extends RecyclerView.ViewHolder {

  @BindView(com.inapp.incolor.R.id.date)
  @Nullable
  TextView date;

  @BindView(com.inapp.incolor.R.id.im)
  @Nullable
  ImageView im;

  @BindView(com.inapp.incolor.R.id.im2)
  @Nullable
  ImageView im2;

  /**
   * This is a ConstraintLayout Group, so changing its visibility shows or hides all of its
   * referenced views together.
   */
  @BindView(com.inapp.incolor.R.id.count_down_group)
  @Nullable
  Group countdownGroup;

  /**
   * Like the countdown group, setting this Group's visibility toggles every view it references.
   */
  @BindView(com.inapp.incolor.R.id.vip_group)
  @Nullable
  Group vipGroup;

  @BindView(com.inapp.incolor.R.id.info)
  @Nullable
  View info;

  @BindView(com.inapp.incolor.R.id.vip)
  @Nullable
  ImageView vip;

  @BindView(com.inapp.incolor.R.id.countdown)
  @Nullable
  TextView countdown;

  @BindView(com.inapp.incolor.R.id.week)
  @Nullable
  TextView week;

  @BindView(com.inapp.incolor.R.id.day)
  @Nullable
  TextView day;

  @BindView(com.inapp.incolor.R.id.year)
  @Nullable
  TextView year;

  @BindView(com.inapp.incolor.R.id.month)
  @Nullable
  TextView month;

  @BindView(com.inapp.incolor.R.id.button)
  @Nullable
  View button;

  /**
   * The list has a second set of year, month, button and RecyclerView fields, so one holder can
   * carry two blocks of this kind when the layout provides both.
   */
  @BindView(com.inapp.incolor.R.id.recyclerView)
  @Nullable
  RecyclerView recyclerView;

  @BindView(com.inapp.incolor.R.id.year2)
  @Nullable
  TextView year2;

  @BindView(com.inapp.incolor.R.id.month2)
  @Nullable
  TextView month2;

  @BindView(com.inapp.incolor.R.id.button2)
  @Nullable
  View button2;

  @BindView(com.inapp.incolor.R.id.recyclerView2)
  @Nullable
  RecyclerView recyclerView2;

  @BindView(com.inapp.incolor.R.id.constraint)
  @Nullable
  ConstraintLayout constraintLayout;

  public DailyFragment$Adapter$ViewHolder(View itemView) {
    super(itemView);
  }

}
