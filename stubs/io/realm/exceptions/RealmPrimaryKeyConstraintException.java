// Stand-in for Realm Java's RealmPrimaryKeyConstraintException.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
