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

  @BindView
  @Nullable
  TextView date;

  @BindView
  @Nullable
  ImageView im;

  @BindView
  @Nullable
  ImageView im2;

  @BindView
  @Nullable
  Group countdownGroup;

  @BindView
  @Nullable
  Group vipGroup;

  @BindView
  @Nullable
  View info;

  @BindView
  @Nullable
  ImageView vip;

  @BindView
  @Nullable
  TextView countdown;

  @BindView
  @Nullable
  TextView week;

  @BindView
  @Nullable
  TextView day;

  @BindView
  @Nullable
  TextView year;

  @BindView
  @Nullable
  TextView month;

  @BindView
  @Nullable
  View button;

  @BindView
  @Nullable
  RecyclerView recyclerView;

  @BindView
  @Nullable
  TextView year2;

  @BindView
  @Nullable
  TextView month2;

  @BindView
  @Nullable
  View button2;

  @BindView
  @Nullable
  RecyclerView recyclerView2;

  @BindView
  @Nullable
  ConstraintLayout constraintLayout;

  public DailyFragment$Adapter$ViewHolder(View itemView) {
    super(itemView);
  }

}
