/*
 * Holds one page cell's views; every field is null until the binding fills it, so use them only
 * after binding.
 */
package com.ixtafen.color.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** A page cell of NewPageAdapter; bound by its _ViewBinding. */
public class MainAdapter$NewPageAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView im;
    public View menu;
    public View vip;
    public ConstraintLayout constraintLayout;
    public View giftCover;
    public View countdownContainer;
    public TextView countdown;
    public View newBadge;

    public MainAdapter$NewPageAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
