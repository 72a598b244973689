/*
 * Feeds the list of posts by users the signed-in user follows. It requests myfollowing for the
 * current session uid, replaces items with the parsed posts and refreshes the list. While items is
 * empty, one full-width row stands in: the loading row until a load returns no posts, then the
 * no-following row. Each post binds through bindPost, where one PostClickListener2 handles taps on
 * the image and the comment count.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import logging.Logger2;
import app.util.AppConfig;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class FollowingFeedAdapter extends PostFeedAdapter {
    /**
     * Set after each successful load and false before the first one, which keeps the loading row
     * instead of the empty-state row.
     */
    public boolean empty;
    public ArrayList items;
    public Activity activity;

    @Override
    public final void onDataLoaded(String json) {
        try {
            // Parsing happens before items is cleared, so a JSONException leaves the earlier posts
            // and empty flag as they were.
            List list = Post.fromJSONArray(new JSONArray(json));
            ArrayList impList = items;
            impList.clear();
            impList.addAll(list);
            empty = impList.isEmpty();
            if (wrappedAdapter == null) {
                notifyDataSetChanged();
            } else {
                wrappedAdapter.notifyDataSetChanged();
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            Logger2.logError(FollowingFeedAdapter.class.getName() + " " + ex.getClass().getName());
        }
    }

    @Override
    public final String getRequestUrl() {
        // Reads the session uid at request time, so the URL follows the current user.
        String uid = UserSession.getInstance(App.instance).getUid();
        return AppConfig.cloudFunctionsUrl + "myfollowing?uid=" + uid;
    }

    @Override
    public final int getItemCount() {
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (items.isEmpty()) {
            // Returns 4 for the no-following row and 1 for the loading row, while every row with
            // data is type 3.
            return empty ? 4 : 1;
        }
        return 3;
    }

    public final void bindPost(final FollowingAdapter$ViewHolder holder, int position) {
        Post post = (Post) items.get(position);
        holder.bind(post, activity);
        int commentsCount = Math.abs((int) post.commentsCount);
        holder.comments.setText(AppHelper.formatCount(Math.abs(commentsCount)));
        // One listener serves both the comment count and the image.
        PostClickListener2 clickListener = new PostClickListener2(post, 1);
        holder.comments.setOnClickListener(clickListener);
        holder.im.setOnClickListener(clickListener);
        // Shows the creation time relative to now, at minute resolution.
        holder.date.setText(DateUtils.getRelativeTimeSpanString(Math.abs(post.createdAt), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // 1: loading, 3: post, 4: nothing followed yet
        int layout;
        switch (type) {
            case 1:
                layout = R.layout.loading4;
                break;
            case 2:
                layout = R.layout.loading;
                break;
            case 3:
                layout = R.layout.item_following_post;
                break;
            case 4:
                layout = R.layout.no_following;
                break;
            default:
                layout = 0;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Non-post rows span all columns, and the instanceof check skips this when the layout
        // manager built another kind of params.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams
                && type != 3) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            view.setLayoutParams(layoutParams);
        }
        return new FollowingAdapter$ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderRaw, int position) {
        FollowingAdapter$ViewHolder h = (FollowingAdapter$ViewHolder) holderRaw;
        // Only post rows carry data, so placeholder rows stay as inflated.
        if (getItemViewType(position) == 3) {
            // Any Throwable while binding is caught, so a post that fails to bind leaves its row
            // partly filled instead of stopping the list.
            try {
                bindPost(h, position);
            } catch (Throwable ignore) {
            }
        }
    }
}
