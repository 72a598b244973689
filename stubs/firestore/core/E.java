// Stand-in for Cloud Firestore's ViewSnapshot under its renamed name: the query and the documents it shows.
package firestore.core;

public class E {
    public final u_2 query;
    public final G4.d documents;

    public E(u_2 query, G4.d documents) {
        this.query = query;
        this.documents = documents;
    }
}
