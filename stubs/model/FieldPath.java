// Stand-in for Firestore's FieldPath: a dotted field path as its segments.
package model;

import java.util.Arrays;
import java.util.List;

public class FieldPath {
    public final List<String> segments;

    public FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath parse(String path) {
        return new FieldPath(Arrays.asList(path.split("\\.")));
    }

    public String canonicalString() {
        return String.join(".", segments);
    }
}
