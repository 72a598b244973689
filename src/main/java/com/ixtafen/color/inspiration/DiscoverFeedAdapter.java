/*
 * Feeds the discover list. It requests the discover endpoint for uid, parses the JSON array into
 * SharedPattern items (and Post objects when showPosts is on), inserts promoted apps for
 * non-subscribers, and refreshes the list. discoverItems drives counts and view types, while posts
 * is a parallel list read by index only when showPosts is on, so the two must stay aligned. Image
 * items bind either as full post cards or as thumbnails with author details, and promoted items
 * open through UserClickListener.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import ads.AdManager;
import logging.Logger2;
import app.brush.MathUtils2;
import app.model.PromoApp;
import app.model.SharedPattern;
import app.util.AppConfig;
import app.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;

public final class DiscoverFeedAdapter extends PostFeedAdapter {
    /**
     * When true, the v2 version header is sent and shared items bind as post cards from posts.
     */
    public boolean showPosts;
    /**
     * Holds Post objects at the same indices as discoverItems and is read only when showPosts is
     * true.
     */
    public ArrayList posts;
    public ArrayList discoverItems;
    public Activity activity;
    public String uid;

    @Override
    public final Request.Builder applyHeaders(Request.Builder reqBuilder) {
        if (showPosts) {
            reqBuilder.addHeader("Accept-version", "v2");
        }
        return reqBuilder;
    }

    @Override
    public final void onDataLoaded(String json) {
        try {
            JSONArray array = new JSONArray(json);
            // Cleared before the items are parsed, so a later exception leaves it empty and skips
            // the notify.
            ArrayList impList = discoverItems;
            impList.clear();
            List list = SharedPattern.fromJSONArray(array, 4);
            if (showPosts) {
                posts.clear();
                posts.addAll(Post.fromJSONArray(array));
            }

            // Promoted apps are inserted only for users without a subscription.
            if (!UserSession.isSubscribedGlobally()) {
                String config = AdManager.getOnlineParam2("main_list_ad_max_count");
                int maxAdCount;
                // An online parameter caps the number of promoted items, and a missing or
                // non-numeric value falls back to 2.
                try {
                    maxAdCount = Integer.parseInt(config);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    maxAdCount = 2;
                }

                // Never inserts more promoted items than there are real items: a cap of 5 with 3
                // items allows 3, and an empty list allows none.
                maxAdCount = Math.min(maxAdCount, list.size());

                List<PromoApp> apps = PromoApp.fromJsonArray(AdManager.getOnlineParam2("main_list_ad"));
                int adCount = 0;

                // promoted apps that are not installed go to random positions among the first items
                int maxPosition = Math.min(100, list.size());
                // Walks the promo list in order and skips installed apps until the cap is reached
                // or the list runs out.
                for (int i = 0; adCount < maxAdCount && i < apps.size(); i++) {
                    PromoApp app = apps.get(i);
                    if (!AppHelper.isPackageInstalled(App.instance, app.pkg)) {
                        ++adCount;
                        // Type 8 marks a promoted row, with the package name kept in userUid and
                        // the title in userName for binding.
                        SharedPattern sp = new SharedPattern(8);
                        sp.imageName = app.img;
                        sp.userUid = app.pkg;
                        sp.userName = app.title;
                        // maxPosition was fixed from the size before any insert, so it is 40 for a
                        // 40-item list and 100 for a 300-item list.
                        int position = (int) MathUtils2.remap(Math.random(), 0.0d, 1.0d, 0, maxPosition);
                        // Clamped to the current size so List.add always gets a valid index.
                        position = Math.min(list.size(), position);
                        list.add(position, sp);
                        // A blank Post at the same index keeps posts aligned with discoverItems.
                        if (showPosts) {
                            posts.add(position, new Post());
                        }
                        Logger2.log("discover main list add ad " + app.pkg + ", position : " + position);
                    }
                }
            }
            impList.addAll(list);
            // When a wrapping adapter is set, it gets the notify instead of this one.
            if (wrappedAdapter == null) {
                notifyDataSetChanged();
            } else {
                wrappedAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Logger2.logError(DiscoverFeedAdapter.class.getName() + " " + ex.getClass().getName());
        }
    }

    @Override
    public final String getRequestUrl() {
        return AppConfig.cloudFunctionsUrl + "discover?uid=" + uid;
    }

    @Override
    public final int getItemCount() {
        // An empty list still reports one item, the full-width loading row of type 1.
        return discoverItems.isEmpty() ? 1 : discoverItems.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (discoverItems.isEmpty()) {
            return 1;
        }

        // The SharedPattern's own type doubles as the view type.
        return ((SharedPattern) discoverItems.get(position)).type;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // 1: loading placeholder, 4: shared item, 8: promoted app
        int layout;
        switch (type) {
            case 1:
                layout = R.layout.loading4;
                break;
            case 4:
                layout = showPosts ? R.layout.item_following_post : R.layout.item_image;
                break;
            case 8:
                layout = R.layout.item_image;
                break;
            default:
                layout = 0;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // Only non-item rows such as loading span every column of the staggered grid, and item
        // cards keep one column.
        if (type != 4 && type != 8) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }

        return new DiscoverAdapter$ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DiscoverAdapter$ViewHolder vh = (DiscoverAdapter$ViewHolder) holder;
        // The loading row has nothing to bind.
        if (discoverItems.isEmpty()) {
            return;
        }
        final SharedPattern pattern = (SharedPattern) discoverItems.get(position);
        boolean isImage = pattern.type == 4;
        if (isImage) {
            // Post cards read posts at the same index, relying on the alignment kept in
            // onDataLoaded.
            if (showPosts) {
                final Post post = (Post) posts.get(position);
                vh.bind(post, activity);
                int commentsCount = Math.abs((int) post.commentsCount);
                vh.comments.setText(AppHelper.formatCount(Math.abs(commentsCount)));
                vh.comments.setOnClickListener(new SwitchClickListener(vh, 0));
                vh.im.setOnClickListener(new PostClickListener2(post, 0));
                // Shows the creation time relative to now, at minute resolution.
                vh.date.setText(DateUtils.getRelativeTimeSpanString(Math.abs(post.createdAt), System.currentTimeMillis(), 60000L));
            } else {
                vh.im.setImageURI(Post.snapshotThumbUri(pattern.imageName));
                vh.avatar.setImageURI(Post.userAvatar(pattern.userUid));
                vh.name.setText(pattern.userName);
                vh.itemView.setOnClickListener(new UserClickListener(pattern, 0));
            }
        } else {
            // Promoted rows keep a full image URI in imageName rather than a snapshot name.
            vh.im.setImageURI(Uri.parse(pattern.imageName));
            vh.itemView.setOnClickListener(new UserClickListener(pattern, 1));
            vh.name.setText(pattern.userName);
        }

        // These extras apply only to the image-card layout: an avatar for shared items, a badge
        // for promoted ones, the pattern type icon and the item's aspect ratio.
        if (!showPosts) {
            vh.avatar.setVisibility(isImage ? View.VISIBLE : View.GONE);
            vh.badge.setVisibility(isImage ? View.GONE : View.VISIBLE);
            vh.type.setImageLevel(Pattern.getImageLevel(pattern.patternName));
            AppHelper.setAspectRatio(vh.constraint, R.id.im, pattern.ratio);
        }
    }
}
