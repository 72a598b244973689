// Stand-in for Firebase Realtime Database's Path under a renamed name: its segments.
package app.repo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataPath {
    public final List<String> segments;

    public DataPath(String path) {
        this.segments = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                segments.add(part);
            }
        }
    }

    public List<String> segments() {
        return segments;
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
