package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Row holder whose fields are filled in by CreatorSpaceFragment$Adapter2$VH_ViewBinding.
 */
class CreatorSpaceFragment$Adapter2$VH extends RecyclerView.ViewHolder{
            @BindView
            ImageView imageView;
            @BindView
            TextView textView;
            @BindView
            View adBadge;

            public CreatorSpaceFragment$Adapter2$VH(View itemView) {
                super(itemView);
            }
        }
