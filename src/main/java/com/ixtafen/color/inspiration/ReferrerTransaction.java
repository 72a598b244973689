package com.ixtafen.color.inspiration;

import com.ixtafen.color.data.PostRecord;

import io.realm.Realm;

/**
 * Realm transaction run when a page is opened from a shared link: the saved record of the
 * referring post (its key) is removed.
 */
public final class ReferrerTransaction implements Realm.Transaction {
    public final String referrer;

    public ReferrerTransaction(String referrer) {
        this.referrer = referrer;
    }

    @Override
    public void execute(Realm realm) {
        realm.where(PostRecord.class).equalTo("key", referrer).findAll().deleteAllFromRealm();
    }
}
