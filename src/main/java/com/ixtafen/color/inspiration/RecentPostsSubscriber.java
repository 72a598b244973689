/*
 * Delivers fetched trending posts to RecentPostsActivity: each emitted list replaces the adapter's
 * items and refreshes the whole list, errors are only printed, and completion does nothing.
 */
package com.ixtafen.color.inspiration;

import com.ixtafen.color.data.Post;

import java.util.List;

public final class RecentPostsSubscriber extends rx.Subscriber<List<Post>> {
    public final RecentPostsActivity activity;

    public RecentPostsSubscriber(RecentPostsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(List<Post> items) {
        PostAdapter adapter = this.activity.adapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }
}
