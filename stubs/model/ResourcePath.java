// Stand-in for Firestore's ResourcePath: a path as its segments.
package model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ResourcePath {
    public static final ResourcePath EMPTY = new ResourcePath(Collections.<String>emptyList());

    public final List<String> segments;

    public ResourcePath(List<String> segments) {
        this.segments = segments;
    }

    public static ResourcePath fromString(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return new ResourcePath(segments);
    }

    public ResourcePath append(String segment) {
        List<String> longer = new ArrayList<>(segments);
        // Splits the added text on slashes, while Firestore's append adds the whole string as one
        // segment.
        longer.addAll(Arrays.asList(segment.split("/")));
        return new ResourcePath(longer);
    }

    public String canonicalString() {
        return String.join("/", segments);
    }
}
