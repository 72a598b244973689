/*
 * Holds one creator grid item's views (an image, two text views and a container), so the adapter
 * sets data without repeated lookups; its binding class fills these fields.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class CreatorSpaceFragment$Adapter$VH extends RecyclerView.ViewHolder{
            @BindView(com.inapp.incolor.R.id.im)
            ImageView im;
            @BindView(butterknife.R.id.text2)
            TextView textView1, textView2;
            @BindView(com.inapp.incolor.R.id.container)
            View container;
            public CreatorSpaceFragment$Adapter$VH(View itemView) {
                super(itemView);
            }
        }
