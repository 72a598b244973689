// Stand-in for Realm Java's RealmConfiguration.Builder under its renamed name io.realm.M, as
// App.onCreate fills it: c = schema version, d = migration, k/l = UI-thread write and query
// permissions, a() = build().
package io.realm;

import android.content.Context;

import java.io.File;

public class M {
    File a;
    String b = "default.realm";
    public long c;
    public RealmMigration d;
    public boolean k;
    public boolean l;

    public M(Context context) {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        this.a = context.getFilesDir();
    }

    public RealmConfiguration a() {
        return new RealmConfiguration(a, b, c, d);
    }
}
