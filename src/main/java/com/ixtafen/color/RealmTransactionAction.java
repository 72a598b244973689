/*
 * Serves as the body of a Realm write transaction that either stores or removes one notification
 * record, as chosen by kind.
 */
package com.ixtafen.color;

import app.model.NotificationRecord;

/**
 * Kind 0 passes the record to realm.copyToRealm. Every other kind deletes the record from its realm.
 */
public final class RealmTransactionAction implements io.realm.Realm.Transaction {
    public final int kind;
    public final NotificationRecord record;

    public RealmTransactionAction(NotificationRecord record, int kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        switch (kind) {
            case 0:
                // copyToRealm returns the managed copy, which is dropped here, so the record
                // object itself stays unmanaged.
                realm.copyToRealm(record);
                break;
            case 1:
                // deleteFromRealm needs a managed record, and execute runs inside the write
                // transaction that deleteFromRealm requires.
                record.deleteFromRealm();
                break;
            case 2:
                record.deleteFromRealm();
                break;
            case 3:
                record.deleteFromRealm();
                break;
            default:
                record.deleteFromRealm();
        }
    }
}
