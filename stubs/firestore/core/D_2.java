// Stand-in for Cloud Firestore's View under its renamed name: turns a query's documents into a snapshot.
package firestore.core;

public class D_2 {
    public final u_2 query;
    public final G4.g_2 remoteKeys;

    public D_2(u_2 query, G4.g_2 remoteKeys) {
        this.query = query;
        this.remoteKeys = remoteKeys;
    }

    /** The document changes: the query's documents as they now stand. */
    public G4.d c(G4.d documents, Object previousChanges) {
        G4.d changes = new G4.d();
        changes.putAll(documents);
        return changes;
    }

    /** Applies the changes and returns the view change, whose c_3 is the new snapshot. */
    public Change a(G4.d changes, Object targetChange, boolean targetIsPendingReset) {
        return new Change(new E(query, changes));
    }

    public static class Change {
        public final E c_3;

        public Change(E snapshot) {
            this.c_3 = snapshot;
        }
    }
}
