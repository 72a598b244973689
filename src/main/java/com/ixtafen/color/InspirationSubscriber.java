/*
 * Receives the user list for FollowActivity, passing the data to FollowListAdapter and switching
 * the loading and error views.
 */
package com.ixtafen.color;

import android.view.View;

import java.util.List;

import com.ixtafen.color.inspiration.FollowListAdapter;

import app.model.UserInfo;
import app.reactive.AbstractSubscriber;

public final class InspirationSubscriber extends AbstractSubscriber<List<UserInfo>> {

    public final FollowActivity activity;
    public final FollowListAdapter adapter;

    public InspirationSubscriber(FollowActivity activity, FollowListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onCompleted() {
        // The loading indicator is hidden on both completion and error, so it never stays up after
        // the stream ends.
        activity.loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        activity.loadingIndicator.setVisibility(View.GONE);
        activity.error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNext(List<UserInfo> data) {
        // Each emission replaces the whole list and refreshes every row, with no diff.
        adapter.users = data;
        adapter.notifyDataSetChanged();
    }
}
