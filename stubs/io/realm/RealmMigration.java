// Stand-in for Realm Java's RealmMigration: run when a stored schema is older than the
// configuration's. The in-memory store always starts at the configured version.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
