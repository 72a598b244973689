// Stand-in for a Cloud Firestore collection under its renamed name (e(id) document).
package a5;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class b_2 extends w_2 {
    public final f5.o_2 path;

    public b_2(f5.o_2 path, FirebaseFirestore firestore) {
        super(path.toString(), firestore, new ArrayList<>(), new ArrayList<>(), -1, null);
        this.path = path;
    }

    public g_2 e(String id) {
        return new g_2(new f5.i(path.a(f5.o_2.p(id))), firestore);
    }
}
