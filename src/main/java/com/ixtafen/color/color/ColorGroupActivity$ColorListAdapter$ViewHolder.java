package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Every view is nullable because not every item layout contains all four.
 */
class ColorGroupActivity$ColorListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView
    @Nullable
    ColorGroupLayout colorGroupLayout;
    @BindView
    @Nullable
    TextView name;
    @BindView
    @Nullable
    ImageView badge;
    @BindView
    @Nullable
    View more;

    public ColorGroupActivity$ColorListAdapter$ViewHolder(View view) {
        super(view);
    }
}
