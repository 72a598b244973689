/*
 * Row holder for the links list. ButterKnife fills its three package-visible view fields through
 * MyLinksActivity$Adapter$VH_ViewBinding, and ClickActionListener reads the holder's binding
 * position.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.inapp.incolor.R;

class MyLinksActivity$Adapter$VH extends RecyclerView.ViewHolder {
  @BindView(com.bytedance.R.id.content)
  TextView content;
  @BindView(R.id.im)
  ImageView im;
  @BindView(butterknife.R.id.title)
  TextView title;

  public MyLinksActivity$Adapter$VH(View view) {
    super(view);
  }
}
