package com.ixtafen.color.books;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A section header or a book cell of the books grid. Its fields are set by
 * BooksAdapter$ViewHolder_ViewBinding.
 */
public class BooksAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView im;
    public TextView name;

    public BooksAdapter$ViewHolder(View view) {
        super(view);
    }
}
