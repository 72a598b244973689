// Stand-in for Firebase Realtime Database's Path: its segments, compared by value.
package app.database;

import java.util.Arrays;
import java.util.List;

public class DbPath {
    public final List<String> segments;

    public DbPath(String... segments) {
        this.segments = Arrays.asList(segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DbPath && segments.equals(((DbPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
