// Stand-in for Cloud Firestore's DocumentKey.emptyKeySet under a renamed name.
package model;

import collection.OrderedSet;

public final class DocumentKeys {
    public static final OrderedSet emptyKeySet = new OrderedSet();
}
