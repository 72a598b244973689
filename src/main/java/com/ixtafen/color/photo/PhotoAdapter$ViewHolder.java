package com.ixtafen.color.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One cell of the photo grid. Its field is set by PhotoAdapter$ViewHolder_ViewBinding.
 */
public class PhotoAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView imageView;

    public PhotoAdapter$ViewHolder(View view) {
        super(view);
    }
}
