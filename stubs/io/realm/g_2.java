// Stand-in for Realm Java's DynamicRealm base under its renamed name io.realm.g_2: r() = isFrozen.
package io.realm;

public abstract class g_2 {
    public boolean r() {
        return false;
    }
}
