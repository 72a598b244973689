// Stand-in for Realm Java's RealmObject under its renamed name io.realm.T_2.
package io.realm;

public abstract class T_2 extends RealmObject {
}
