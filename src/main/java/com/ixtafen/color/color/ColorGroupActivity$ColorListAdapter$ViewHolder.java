/*
 * Holds the optional views of one color-group row for a RecyclerView; its binding class fills
 * these fields from the row view and clears them on unbind, so each may be null.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.inapp.incolor.R;

class ColorGroupActivity$ColorListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.color_group)
    @Nullable
    ColorGroupLayout colorGroupLayout;
    @BindView(R.id.color_group_name)
    @Nullable
    TextView name;
    @BindView(R.id.badge)
    @Nullable
    ImageView badge;
    @BindView(R.id.more)
    @Nullable
    View more;

    public ColorGroupActivity$ColorListAdapter$ViewHolder(View view) {
        super(view);
    }
}
