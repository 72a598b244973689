// Stand-in for Firebase Realtime Database's PriorityUtilities under a renamed name: a ".priority"
// child becomes a priority (a string, number or null).
package priority;

import core.DataPath;
import database.UpdateException;
import node.DataNode;

public class PriorityNodes {
    public static DataNode fromPriority(DataPath path, Object value) {
        if (value != null && !(value instanceof String) && !(value instanceof Number)) {
            throw new UpdateException("Invalid priority at " + path + ": " + value);
        }
        return new DataNode(value, value);
    }
}
