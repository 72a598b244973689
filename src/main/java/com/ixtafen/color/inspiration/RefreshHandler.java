/*
 * Plays two roles, and the type of target depends on which one is used. As a Realm transaction,
 * target is a String key, and every NotificationRecord with that key is deleted. As a
 * swipe-to-refresh listener, target is a PostFeedAdapter, which reloads unless a load is already
 * running.
 */
package com.ixtafen.color.inspiration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import logging.Logger2;
import app.model.NotificationRecord;
import app.reactive.Subscription;

import io.realm.RealmQuery;

public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener, io.realm.Realm.Transaction {
  public final Object target;

  public RefreshHandler(Object obj) {
    target = obj;
  }

  @Override
  public void execute(io.realm.Realm realm) {
    int i = PersonalPageActivity.DEFAULT_VALUE;
    RealmQuery where = realm.where(NotificationRecord.class);
    where.equalTo("key", (String) target);
    where.findAll().deleteAllFromRealm();
  }

  @Override
  public void onRefresh() {
    PostFeedAdapter firebaseAdapter = (PostFeedAdapter) target;
    // Refreshes while a load is in progress are ignored.
    if (!firebaseAdapter.loading) {
      rx.Subscription subscription = firebaseAdapter.subscription;
      if (subscription != null) {
        // The previous subscription is cancelled before load() so a stale response cannot arrive
        // after the new one.
        subscription.unsubscribe();
      }
      firebaseAdapter.load();
      Logger2.debug(firebaseAdapter.getClass().getSimpleName().concat(" refresh"));
    }
  }
}
