// Stand-in for Realm Java's DynamicRealmObject under its renamed name io.realm.j_2.
package io.realm;

public class j_2 extends RealmObject {
}
