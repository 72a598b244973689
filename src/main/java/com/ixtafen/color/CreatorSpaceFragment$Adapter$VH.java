package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Row holder whose fields are filled in by CreatorSpaceFragment$Adapter$VH_ViewBinding.
 */
class CreatorSpaceFragment$Adapter$VH extends RecyclerView.ViewHolder{
            @BindView
            ImageView im;
            @BindView
            TextView textView1, textView2;
            @BindView
            View container;
            public CreatorSpaceFragment$Adapter$VH(View itemView) {
                super(itemView);
            }
        }
