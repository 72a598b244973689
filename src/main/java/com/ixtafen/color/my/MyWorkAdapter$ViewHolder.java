/*
 * Holds a "my works" row's views; the Nullable fields may be absent from a row's layout, so check
 * them before use.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.widget.FilterDraweeView;

/**
 * A row of the "my works" list (or its empty placeholder), bound by
 * MyWorkAdapter$ViewHolder_ViewBinding.
 */
public class MyWorkAdapter$ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private, so the binding in this package can assign them.
     */
    FilterDraweeView im;
    ImageView menu;
    ImageView empty;
    @Nullable
    View emptyContainer;
    @Nullable
    View vipBadge;
    @Nullable
    ConstraintLayout constraintLayout;
    ImageView type;
    @Nullable
    View button;

    public MyWorkAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
