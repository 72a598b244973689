// Stand-in for Realm Java's RealmObject. A managed object is the stored object itself, so its
// setters write to the in-memory store.
package io.realm;

public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;
    transient boolean realm$deleted;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isLoaded() {
        return true;
    }

    public static void deleteFromRealm(RealmModel object) {
        RealmStore store = object instanceof RealmObject ? ((RealmObject) object).realm$store : null;
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.remove(object);
    }

    /** Unmanaged objects are always valid; managed ones until deleted. */
    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject && ((RealmObject) object).realm$deleted);
    }

    public static boolean isManaged(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store != null;
    }

    public static boolean isFrozen(RealmModel object) {
        return false;
    }
}
