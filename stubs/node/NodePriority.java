// Stand-in for Firebase Realtime Database's empty priority under a renamed name.
package node;

public class NodePriority {
    public static final NodePriority EMPTY = new NodePriority();
}
