// Stand-in for Firebase Realtime Database's NodeUtilities.NodeFromJSON under a renamed name.
package values;

import node.DataNode;
import node.NodePriority;

public class ValueNodes {
    public static DataNode fromValue(Object value, NodePriority priority) {
        return new DataNode(value, null);
    }
}
