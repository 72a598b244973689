/*
 * Unsubscribe action that removes one change listener from the RealmResults it was added to.
 */
package com.ixtafen.color;

import util.functional.ZeroArgAction;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class RealmRemoveAction implements ZeroArgAction {
    public final RealmResults realm;
    public final RealmChangeListener listener;

    public RealmRemoveAction(RealmResults realm, RealmChangeForwarder listener) {
        this.realm = realm;
        this.listener = listener;
    }

    @Override
    public final void call() {
        // Must run on the thread that owns the Realm, like the addChangeListener call it undoes.
        realm.removeChangeListener(listener);
    }
}
