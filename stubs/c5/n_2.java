// Stand-in for Cloud Firestore's FirestoreClient under its renamed name: holds its local store.
package c5;

public class n_2 {
    public e5.h e = new e5.h();
}
