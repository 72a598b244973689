package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.inapp.incolor.R;

/**
 * Row of the quick colour selection: the swatch background and its name.
 */
class QuickSelectColorAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bg)
    ImageView bg;

    public QuickSelectColorAdapter$ViewHolder(View view) {
        super(view);
    }
}
