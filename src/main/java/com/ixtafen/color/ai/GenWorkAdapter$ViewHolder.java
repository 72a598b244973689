package com.ixtafen.color.ai;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** A cell of the AI works grid (WorkAdapter); bound by its _ViewBinding. */
public class GenWorkAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView im;
    public ImageView menu;
    public ConstraintLayout constraintLayout;

    public GenWorkAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
