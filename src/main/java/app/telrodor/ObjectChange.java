/*
 * Wraps one RealmModel as a value whose equality and hash follow the wrapped object; toString
 * always reports a null changeset.
 */
package app.telrodor;

import io.realm.RealmModel;

public final class ObjectChange {
    public final RealmModel object;

    public ObjectChange(RealmModel realmObjectModel) {
        this.object = realmObjectModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ObjectChange.class != obj.getClass()) {
            return false;
        }
        ObjectChange objectChange = (ObjectChange) obj;
        return this.object.equals(objectChange.object);
    }

    @Override
    public final int hashCode() {
        // Derived only from the wrapped object, so wrappers that are equal under equals always get
        // equal hashes.
        return this.object.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "ObjectChange{object=" + this.object + ", changeset=null}";
    }
}
