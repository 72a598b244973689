package com.ixtafen.color;

import com.inapp.incolor.R;

import org.json.JSONObject;

import app.reactive.AbstractSubscriber;

/**
 * Receives the user info of one user found by a search (a JSON body of the userinfo request),
 * marks whether the viewer follows that user, places the row before the loading row of the users
 * list and goes on with the next pending user. A failed request drops that user.
 */
public final class PendingItemObserver extends AbstractSubscriber {
    public final SearchFragment fragment;
    public final ItemInfo item;

    public PendingItemObserver(SearchFragment fragment, ItemInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onNext(Object body) {
        try {
            item.selected = new JSONObject((String) body).optBoolean("isFollowing");
        } catch (Exception e) {
            e.printStackTrace();
        }
        int index = fragment.listItems.size() - 1;
        fragment.listItems.add(index, item);
        if (fragment.radioGroup != null && fragment.radioGroup.getCheckedRadioButtonId() == R.id.profile) {
            fragment.adapter.notifyItemInserted(index);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.processPendingItem();
    }

    @Override
    public void onCompleted() {
        fragment.processPendingItem();
    }
}
