// Stand-in for Firebase Realtime Database's Path under a renamed name: its segments (the sync tree's
// path J4.g_2 under the name the write path uses).
package app.repo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataPath extends J4.g_2 {
    public final List<String> segments;

    public DataPath(String path) {
        super(new ArrayList<>());
        this.segments = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                segments.add(part);
            }
        }
        keys.addAll(segments);
    }

    public List<String> segments() {
        return segments;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
