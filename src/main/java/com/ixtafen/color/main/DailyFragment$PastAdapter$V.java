/*
 * Holds the views of one item in the past-days adapter. Each field is bound as required by the
 * matching binding class, so all four are non-null once binding succeeds.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class DailyFragment$PastAdapter$V extends RecyclerView.ViewHolder {

  @BindView(com.inapp.incolor.R.id.im)
  ImageView im;

  @BindView(com.inapp.incolor.R.id.day)
  TextView day;

  @BindView(com.inapp.incolor.R.id.vip)
  View vip;

  @BindView(com.inapp.incolor.R.id.constraint)
  ConstraintLayout constraintLayout;

  public DailyFragment$PastAdapter$V(View itemView) {
    super(itemView);
  }

}
