// Stand-in for a Cloud Firestore document under its renamed name (a = key holding the path, b = firestore).
package a5;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

public class g_2 extends DocumentReference {
    public final f5.i a;
    public final FirebaseFirestore b;

    public g_2(f5.i key, FirebaseFirestore firestore) {
        super(key.b.toString().substring(0, key.b.toString().lastIndexOf('/')), key.b.last(), firestore);
        this.a = key;
        this.b = firestore;
    }
}
