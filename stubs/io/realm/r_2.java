// Stand-in for Realm Java's RealmResults iterator under its renamed name io.realm.r_2: walks a
// snapshot of the results taken when it is made.
package io.realm;

import java.util.Iterator;

import io.realm.internal.t_2;

public class r_2 implements t_2 {
    private final Iterator<?> it;

    public r_2(RealmResults<?> results) {
        this.it = results.iterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Object next() {
        return it.next();
    }
}
