package com.ixtafen.color.inspiration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the inspiration feeds: a post row (PostHolder's views) plus the image, author,
 * date, promo badge and nested list views, bound by HotAdapter$ViewHolder_ViewBinding.
 */
public class HotAdapter$ViewHolder extends PostHolder {
    ImageView im;
    ImageView avatar;
    TextView name;
    TextView date;
    RecyclerView container;
    @Nullable
    View badge;

    public HotAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
