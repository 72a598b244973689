/*
 * Holds the image and text views of one style-grid row; both fields stay empty until the matching
 * view binding fills them after inflation.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class Doodle2MasterpieceActivity$ItemAdapter$VH extends RecyclerView.ViewHolder {
            @BindView(com.inapp.incolor.R.id.img)
            ImageView imageView;
            @BindView(butterknife.R.id.text)
            TextView text;

            public Doodle2MasterpieceActivity$ItemAdapter$VH(View itemView) {
                super(itemView);
            }
        }
