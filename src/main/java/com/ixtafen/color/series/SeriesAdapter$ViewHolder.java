package com.ixtafen.color.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Any row of the series grid (header, label, book or pattern). Its fields are set by
 * SeriesAdapter$ViewHolder_ViewBinding; each row type has only some of them.
 */
public class SeriesAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView im;
    public TextView name;
    public ImageView vipBadge;
    public View menu;
    public View adBadge;
    public ConstraintLayout constraint;
    public SimpleDraweeView avatar;
    public TextView author;
    public View newBadge;

    public SeriesAdapter$ViewHolder(View view) {
        super(view);
    }
}
