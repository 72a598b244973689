package com.ixtafen.color.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the folder list. Its fields are set by PhotoFolderAdapter$ViewHolder_ViewBinding.
 */
public class PhotoFolderAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumb;
    public TextView name;

    public PhotoFolderAdapter$ViewHolder(View view) {
        super(view);
    }
}
