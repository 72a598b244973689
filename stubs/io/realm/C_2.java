// Stand-in for Realm Java's Realm as another build renamed it (io.realm.C_2): P0(C_2.b_2) =
// executeTransaction.
package io.realm;

public class C_2 {
    final Realm realm;

    C_2(Realm realm) {
        this.realm = realm;
    }

    public void P0(final b_2 transaction) {
        realm.executeTransaction(r -> transaction.a(C_2.this));
    }

    public interface b_2 {
        void a(C_2 realm);
    }
}
