/*
 * Row holder for the weekly list, whose badge, volume, date and background views are filled in by
 * ButterKnife after construction.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class WeeklyFragment$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(com.inapp.incolor.R.id.badge)
    View badge;
    @BindView(com.inapp.incolor.R.id.volume)
    TextView volume;
    @BindView(com.inapp.incolor.R.id.date)
    TextView releaseDate;
    @BindView(com.inapp.incolor.R.id.bg)
    ImageView bg;

    /**
     * The bound fields stay null until a binder has run on this holder.
     */
    public WeeklyFragment$Adapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
