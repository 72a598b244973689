// Stand-in for Firebase Realtime Database internals under a renamed name.
package app.db.node;

import node.DataNode;

/** The empty node. */
public final class Nodes {
    public static final DataNode EMPTY = new DataNode(null, null);

    private Nodes() {
    }
}
