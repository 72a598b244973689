// Stand-in for Realm Java's DynamicRealm, the handle a RealmMigration receives.
package io.realm;

public class DynamicRealm extends g_2 {
    final RealmStore store;

    DynamicRealm(RealmStore store) {
        this.store = store;
    }

    public long getVersion() {
        return store.config.schemaVersion;
    }
}
