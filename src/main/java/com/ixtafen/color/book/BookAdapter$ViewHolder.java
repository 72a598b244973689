package com.ixtafen.color.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A picture cell of a book (PatternAdapter); bound by BookAdapter$ViewHolder_ViewBinding. The
 * legacy BookAdapter, which stays out of the build, nests the same holder.
 */
public class BookAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView im;
    public ImageView menu;
    public ViewGroup container;
    public View videoBadge;
    public ImageView vipBadge;
    public View ad;
    public ConstraintLayout constraintLayout;

    public BookAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
