/*
 * Realm transaction that copies the objects in items into the realm passed to execute.
 */
package persist;

import io.realm.Realm;
import java.util.List;

/** Writes a list of model objects in one transaction. */
public final class RealmListWriter implements Realm.Transaction {
    public final int kind;
    public final Realm realm;
    public final List items;

    public RealmListWriter(int kind, Realm realm, List items) {
        this.kind = kind;
        this.realm = realm;
        this.items = items;
    }

    @Override
    public void execute(Realm realm) {
        // The cast only retypes the raw list for copyToRealm.
        realm.copyToRealm((Iterable<Object>) items);
    }
}
