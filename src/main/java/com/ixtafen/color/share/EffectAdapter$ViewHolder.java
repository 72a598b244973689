package com.ixtafen.color.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One effect tile of the share screen (thumbnail, name, selection mask), bound by
 * EffectAdapter$ViewHolder_ViewBinding.
 */
public class EffectAdapter$ViewHolder extends RecyclerView.ViewHolder {
    ImageView im;
    TextView name;
    View mask;

    public EffectAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
