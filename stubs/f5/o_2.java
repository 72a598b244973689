// Stand-in for the Cloud Firestore resource path under its renamed name (p(String) parse, a(path) append).
package f5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class o_2 {
    public final List<String> segments;

    public o_2(List<String> segments) {
        this.segments = segments;
    }

    public static o_2 p(String path) {
        List<String> s = new ArrayList<>();
        for (String part : path.split("/")) {
            // Skips empty segments, as from "//", where Firestore's fromString throws instead.
            if (!part.isEmpty()) {
                s.add(part);
            }
        }
        return new o_2(s);
    }

    public o_2 a(o_2 other) {
        List<String> s = new ArrayList<>(segments);
        s.addAll(other.segments);
        return new o_2(s);
    }

    public String last() {
        return segments.get(segments.size() - 1);
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
