// Stand-in for a Cloud Firestore query under its renamed name: d(value, field) is whereEqualTo,
// c() orders by createdAt (the order the feeds' twin code names: orderBy("createdAt")).
package a5;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import java.util.List;

public class w_2 extends Query {
    public w_2(String collection, FirebaseFirestore firestore, List<Object[]> filters, List<Object[]> orders, long limit,
               DocumentSnapshot startAfter) {
        super(collection, firestore, filters, orders, limit, startAfter);
    }

    @Override
    protected Query with(List<Object[]> filters, List<Object[]> orders, long limit, DocumentSnapshot startAfter) {
        return new w_2(collection, firestore, filters, orders, limit, startAfter);
    }

    public w_2 d(Object value, String field) {
        return (w_2) whereEqualTo(field, value);
    }

    public w_2 c() {
        return (w_2) orderBy("createdAt");
    }
}
