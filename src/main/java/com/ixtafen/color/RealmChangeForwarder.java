/*
 * Passes Realm result changes on to a subscriber for as long as it is still subscribed.
 */
package com.ixtafen.color;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import app.reactive.AbstractSubscriber;

public final class RealmChangeForwarder implements RealmChangeListener {
    public final AbstractSubscriber subscriber;

    public RealmChangeForwarder(AbstractSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onChange(Object results) {
        AbstractSubscriber subscriber = this.subscriber;
        RealmResults realm = (RealmResults) results;
        // Skips delivery after unsubscribe, in case a change arrives before the listener has been
        // removed.
        if (!subscriber.subscriptions.unsubscribed) {
            subscriber.onNext(realm);
        }
    }
}
