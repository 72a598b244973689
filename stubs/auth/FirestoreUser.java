// Stand-in for Cloud Firestore's auth User under its renamed name: the signed-in user's id.
package auth;

public final class FirestoreUser {
    public final String uid;

    public FirestoreUser(String uid) {
        this.uid = uid;
    }
}
