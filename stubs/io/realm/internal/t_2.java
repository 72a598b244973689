// Stand-in for Realm Java's collection iterator type under its renamed name io.realm.internal.t_2.
package io.realm.internal;

import java.util.Iterator;

public interface t_2 extends Iterator {
}
