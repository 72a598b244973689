/*
 * Holds the text and image views of one row; its binding class fills both fields, taking the text
 * id from ButterKnife's R rather than the app's.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

    class Photo2LineArtActivity$ItemAdapter$VH extends RecyclerView.ViewHolder {
        @BindView(butterknife.R.id.text)
        TextView text;
        @BindView(com.inapp.incolor.R.id.img)
        ImageView imageView;

        public Photo2LineArtActivity$ItemAdapter$VH(View itemView) {
            super(itemView);
        }
    }
