/*
 * Holds the views of one search result row for the RecyclerView adapter. The binding class fills
 * each field by id and clears them all on unbind. Every field is @Nullable because the binding
 * uses lookups that yield null when an id is absent from the row view, so code using a holder must
 * null-check a field before touching it.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class SearchFragment$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(com.inapp.incolor.R.id.text)
    @Nullable
    TextView text;
    @BindView(com.inapp.incolor.R.id.text2)
    @Nullable
    TextView text2;
    @BindView(com.inapp.incolor.R.id.delete)
    @Nullable
    View delete;
    @BindView(com.inapp.incolor.R.id.container)
    @Nullable
    View container;
    @BindView(com.inapp.incolor.R.id.im)
    @Nullable
    ImageView im;
    @BindView(com.inapp.incolor.R.id.vip)
    @Nullable
    ImageView vip;
    @BindView(com.inapp.incolor.R.id.type)
    @Nullable
    ImageView type;
    @BindView(com.inapp.incolor.R.id.constraint)
    @Nullable
    ConstraintLayout constraintLayout;
    @BindView(com.inapp.incolor.R.id.more)
    @Nullable
    View more;
    @BindView(com.inapp.incolor.R.id.follow)
    @Nullable
    TextView follow;

    /**
     * The constructor binds nothing itself; the fields are set only by the binding class.
     */
    public SearchFragment$Adapter$ViewHolder(View view) {
        super(view);
    }
}
