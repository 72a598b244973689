// Stand-in for Realm Java's Realm.Transaction.OnError under its renamed name io.realm.y_2.
package io.realm;

public interface y_2 {
    void onError(Throwable error);
}
