/*
 * Turns a RealmResults into a subscription source. Each subscriber gets the current results at
 * once and again on every change, and the change listener is removed when the subscription ends.
 */
package com.ixtafen.color;

import io.realm.RealmResults;
import app.reactive.AbstractSubscriber;
import app.reactive.ActionHandle;
import subscriptions.AtomicSubscription;

public final class RealmObservableSubscribe implements ActionHandle {
    public final RealmResults realm;

    public RealmObservableSubscribe(RealmResults realm) {
        this.realm = realm;
    }

    @Override
    public void call(Object o) {
        AbstractSubscriber subscriber = (AbstractSubscriber) o;
        // Each subscriber gets its own forwarder, so removing one does not affect another.
        RealmChangeForwarder listener = new RealmChangeForwarder(subscriber);
        realm.addChangeListener(listener);
        RealmRemoveAction removeAction = new RealmRemoveAction(realm, listener);
        // Ties listener removal to unsubscribing from the subscriber.
        subscriber.add(new AtomicSubscription(removeAction));
        // Emits the current results straight away instead of waiting for the first change.
        subscriber.onNext(realm);
    }
}
