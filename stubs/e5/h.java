// Stand-in for Cloud Firestore's LocalStore under its renamed name (the remote-event step of MultiTaskAction): persistence, change buffer, target cache, document cache and view, in memory.
package e5;

import android.util.SparseArray;

import java.util.Map;
import java.util.Set;

public class h {
    public final a.a_2 a = new a.a_2();
    public final O i_2 = new O();
    public final SparseArray j = new SparseArray();
    public final x_2 e = new x_2();
    public final DocumentView f_3 = new DocumentView();

    /** A target is written when its resume token or version moved on, or its documents changed. */
    public static boolean d(P old, P updated, i5.B_2 change) {
        return !updated.f.equals(old.f) || change.c != null || change.e != null;
    }

    public static class DocumentView {
        /** The changed documents, as the view reports them. */
        public Object e(Map documents, Set updatedKeys) {
            return documents;
        }
    }

    /** Runs a query against the local cache: the documents it holds for the query (none are cached here) and the keys the server last reported. */
    public QueryResult b(firestore.core.u_2 query, boolean usePreviousResults) {
        return new QueryResult(new G4.d(), new G4.g_2());
    }

    public static class QueryResult {
        public final G4.d c_3;
        public final G4.g_2 d_3;

        public QueryResult(G4.d documents, G4.g_2 remoteKeys) {
            this.c_3 = documents;
            this.d_3 = remoteKeys;
        }
    }
}
