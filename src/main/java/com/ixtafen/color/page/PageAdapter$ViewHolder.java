package com.ixtafen.color.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A month header or a page cell of the pages grid. Its fields are set by
 * PageAdapter$ViewHolder_ViewBinding; a header has only the name.
 */
public class PageAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView im;
    public View vip;
    public View menu;
    public TextView name;

    public PageAdapter$ViewHolder(View view) {
        super(view);
    }
}
