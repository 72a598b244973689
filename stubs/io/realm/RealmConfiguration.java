// Stand-in for Realm Java's RealmConfiguration: names the store (file path), schema version and
// migration. The in-memory store is keyed by the path.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final File dir;
    private final String name;
    final long schemaVersion;
    final RealmMigration migration;

    RealmConfiguration(File dir, String name, long schemaVersion, RealmMigration migration) {
        this.dir = dir;
        this.name = name;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public String getPath() {
        return new File(dir, name).getAbsolutePath();
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        File a;
        String b = "default.realm";
        long c;
        RealmMigration d;
        boolean k;
        boolean l;

        public Builder() {
            this(BaseRealm.applicationContext);
        }

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.a = context.getFilesDir();
        }

        public Builder name(String name) {
            this.b = name;
            return this;
        }

        public Builder schemaVersion(long version) {
            this.c = version;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.d = migration;
            return this;
        }

        /**
         * This has no effect here, while Realm deletes the file instead of migrating when the
         * schema has changed.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            this.k = allow;
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            this.l = allow;
            return this;
        }

        /**
         * The UI-thread flags are not passed on, so writes and queries on the UI thread are never
         * refused here, unlike in Realm.
         */
        public RealmConfiguration build() {
            return new RealmConfiguration(a, b, c, d);
        }
    }
}
