/*
 * Holds the image and caption views of one item row; both fields are assigned by
 * ImagenActivity$ItemAdapter$VH_ViewBinding.
 */
package com.ixtafen.color.ai;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class ImagenActivity$ItemAdapter$VH extends RecyclerView.ViewHolder {
  @BindView(com.inapp.incolor.R.id.img)
  ImageView imageView;
  @BindView(butterknife.R.id.text)
  TextView text;

  public ImagenActivity$ItemAdapter$VH(View itemView) {
    super(itemView);
  }
}
