package com.ixtafen.color.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/** A row of MainAdapter (any row type, so any field may stay null); bound by its _ViewBinding. */
public class MainAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView cover;
    public TextView name;
    public ViewGroup subscribeContainer;
    public View adBadge;
    public ImageView im;
    public View menu;
    public ImageView vip;
    public ImageView type;
    public ConstraintLayout constraintLayout;

    public MainAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
