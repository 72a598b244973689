// Stand-in for Cloud Firestore's set of document keys under its renamed name: the keys, in order.
package G4;

import java.util.TreeSet;

public class g_2 extends TreeSet<Object> {
}
