package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * Every field is optional: findViewById leaves it null when the inflated layout has no such id.
 */
class SearchFragment$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView
    @Nullable
    TextView text;
    @BindView
    @Nullable
    TextView text2;
    @BindView
    @Nullable
    View delete;
    @BindView
    @Nullable
    View container;
    @BindView
    @Nullable
    ImageView im;
    @BindView
    @Nullable
    ImageView vip;
    @BindView
    @Nullable
    ImageView type;
    @BindView
    @Nullable
    ConstraintLayout constraintLayout;
    @BindView
    @Nullable
    View more;
    @BindView
    @Nullable
    TextView follow;

    public SearchFragment$Adapter$ViewHolder(View view) {
        super(view);
    }
}
