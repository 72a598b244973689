// Stand-in for Firebase Realtime Database's Path under a renamed name: its segments (the sync tree's
// path J4.g_2 under the name the write path uses).
package app.repo;

import java.util.ArrayList;
import java.util.List;

public class DataPath extends J4.g_2 {
    public DataPath(String path) {
        super(new ArrayList<>());
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                keys.add(part);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public List<String> segments() {
        return (List) keys;
    }
}
