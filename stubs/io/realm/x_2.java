// Stand-in for the runnable of Realm Java's async transaction under its renamed name io.realm.x_2:
// h = the realm, e = onSuccess, g = onError.
package io.realm;

public class x_2 {
    public final Realm h;
    public final Realm.Transaction.OnSuccess e;
    public final Realm.Transaction.OnError g;

    public x_2(Realm realm, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        this.h = realm;
        this.e = onSuccess;
        this.g = onError;
    }
}
