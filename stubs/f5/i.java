// Stand-in for the Cloud Firestore document key under its renamed name (b = the document's path).
package f5;

public class i {
    public final o_2 b;

    public i(o_2 path) {
        this.b = path;
    }
}
