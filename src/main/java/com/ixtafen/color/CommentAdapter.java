/*
 * Nested list adapter for a comment's replies: it inflates item_comment_re rows and hands every
 * bind to the owning CommentAdapter2, together with the parent row's view holder.
 */
package com.ixtafen.color;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import java.util.List;

import app.model.Comment;

public final class CommentAdapter extends RecyclerView.Adapter {
    public final List items;
    /**
     * The parent comment row's holder, passed unchanged to each bindComment call so that reply
     * rows can refer to the row they sit in.
     */
    public final CommentActivity.Adapter.ViewHolder holder;
    public final CommentAdapter2 owner;

    public CommentAdapter(CommentAdapter2 owner, List items, CommentActivity.Adapter.ViewHolder holder) {
        this.owner = owner;
        this.items = items;
        this.holder = holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentActivity.Adapter.ViewHolder(owner.activity.getLayoutInflater().inflate(R.layout.item_comment_re, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentActivity.Adapter.ViewHolder viewHolder = (CommentActivity.Adapter.ViewHolder) holder;
        Comment item = (Comment) items.get(position);
        owner.bindComment(viewHolder, item, this.holder);
    }

    @Override
    public int getItemCount() {
        // The count reads the list passed in directly, so anyone who changes that list must notify
        // this adapter.
        return items.size();
    }
}
