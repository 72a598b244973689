/*
 * Holds an image, a label and an ad badge for one tool card, filled by its binding class so the
 * adapter can set them directly.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class CreatorSpaceFragment$Adapter2$VH extends RecyclerView.ViewHolder{
            @BindView(com.inapp.incolor.R.id.im)
            ImageView imageView;
            @BindView(butterknife.R.id.text)
            TextView textView;
            @BindView(com.inapp.incolor.R.id.ad_badge)
            View adBadge;

            public CreatorSpaceFragment$Adapter2$VH(View itemView) {
                super(itemView);
            }
        }
