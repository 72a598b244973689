// Stand-in for Cloud Firestore's document map under its renamed name: documents by key, in key order.
package G4;

import java.util.TreeMap;

public class d extends TreeMap<Object, Object> {
}
