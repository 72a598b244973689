// Stand-in for Realm Java's VersionID under its renamed name io.realm.internal.u_2: b = version.
package io.realm.internal;

public class u_2 {
    public final long b;

    public u_2(long version) {
        this.b = version;
    }
}
