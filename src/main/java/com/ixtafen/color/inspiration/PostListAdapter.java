/*
 * Shows the trending posts held by the parent HotAdapter, reading its list on every call so the
 * count follows the parent's data. Each card binds through PostHolder with the parent's activity.
 */
package com.ixtafen.color.inspiration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import app.util.AppHelper;

public final class PostListAdapter extends RecyclerView.Adapter {
    public final HotAdapter parent;

    public PostListAdapter(HotAdapter hotAdapter) {
        parent = hotAdapter;
    }

    @Override
    public final int getItemCount() {
        return parent.trendingPosts.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PostHolder postHolder = (PostHolder) holder;
        final Post post = (Post) parent.trendingPosts.get(position);
        postHolder.bind(post, parent.activity);
        int commentsCount = Math.abs((int) post.commentsCount);
        // Leaves the comment label blank at zero instead of showing 0: a count of 0 gives an empty
        // label, and 12 gives the formatted count.
        postHolder.comments.setText(commentsCount > 0 ? AppHelper.formatCount(Math.abs(commentsCount)) : "");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_following_post, parent, false);
        return new PostHolder(view);
    }
}
