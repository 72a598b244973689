// Stand-in for Realm Java's Realm.Transaction.OnSuccess under its renamed name io.realm.z_2.
package io.realm;

public interface z_2 {
    void onSuccess();
}
