/*
 * Realm transaction whose body is chosen by an integer action code: 0 clears notification records
 * matched on their "key" field, and every other code adds a deduplicated TextEntry. Pass it to
 * executeTransaction so either path runs inside a write.
 */
package com.ixtafen.color;

import io.realm.Realm;
import io.realm.RealmQuery;
import app.model.NotificationRecord;
import app.model.TextEntry;

import java.util.UUID;

public final class KeyedRealmTransaction implements Realm.Transaction {
    /**
     * Only 0 is singled out; 1, -1 or any other value all take the insert path.
     */
    public final int action;
    public final String text;

    public KeyedRealmTransaction(String text, int action) {
        this.action = action;
        this.text = text;
    }

    @Override
    public final void execute(Realm realm) {
        final String text = this.text;

        switch (action) {
            case 0: {
                // remove every record stored under this key
                RealmQuery query = realm.where(NotificationRecord.class);
                query.equalTo("key", text);
                query.findAll().deleteAllFromRealm();
                break;
            }
            default: {
                // store the text only if it is not there yet
                RealmQuery query = realm.where(TextEntry.class);
                query.equalTo("text", text);
                if (query.count() == 0L) {
                    // The primary key is a fresh random UUID, so duplicates are prevented only by
                    // the text count above, never by the key.
                    TextEntry entry = (TextEntry) realm.createObject(TextEntry.class, UUID.randomUUID().toString());
                    entry.realmSet$text(text);
                    // The time is read once, so createdAt and updatedAt are equal on a new entry.
                    long now = System.currentTimeMillis();
                    entry.realmSet$createdAt(now);
                    entry.realmSet$updatedAt(now);
                    realm.copyToRealmOrUpdate(entry);
                }
                break;
            }
        }
    }
}
