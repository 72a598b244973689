// Stand-in for Realm Java's RealmSchema under its renamed name io.realm.l: e is the key-path
// mapping raw predicates take.
package io.realm;

import io.realm.internal.objectstore.OsKeyPathMapping;

public class l {
    public final OsKeyPathMapping e = new OsKeyPathMapping();
}
