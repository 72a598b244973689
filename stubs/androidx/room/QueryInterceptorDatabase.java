// Stand-in for AndroidX Room's query-logging database wrapper: its renamed logging steps; the app opens no Room database.
package androidx.room;

import java.util.ArrayList;

public class QueryInterceptorDatabase {
    public static void h(QueryInterceptorDatabase database, String sql, Object[] args) {
    }

    public static void a(QueryInterceptorDatabase database, String sql, ArrayList args) {
    }
}
