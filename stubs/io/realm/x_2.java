// Stand-in for the runnable of Realm Java's async transaction under its renamed name io.realm.x_2:
// h = the realm, e = onSuccess, g = onError.
package io.realm;

public class x_2 {
    public final Realm h;
    public final z_2 e;
    public final y_2 g;

    public x_2(Realm realm, z_2 onSuccess, y_2 onError) {
        this.h = realm;
        this.e = onSuccess;
        this.g = onError;
    }
}
