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
}
