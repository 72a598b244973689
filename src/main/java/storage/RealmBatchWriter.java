/*
 * Realm calls execute inside a write transaction; it copies the theme list and then the work list
 * through the realm passed in, so both commit together.
 */
package storage;

import io.realm.Realm;
import java.util.List;

/** Writes new themes together with their works in one transaction. */
public final class RealmBatchWriter implements Realm.Transaction {
    public final Realm realm;
    public final List themes;
    public final List works;
    public final int kind;

    public RealmBatchWriter(Realm realm, List themes, List works, int kind) {
        this.realm = realm;
        this.themes = themes;
        this.works = works;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        // Every element of both lists must be a Realm model object.
        realm.copyToRealm((Iterable<Object>) themes);
        realm.copyToRealm((Iterable<Object>) works);
    }
}
