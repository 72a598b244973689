// Stand-in for Cloud Firestore's ResourcePath under its renamed name: its segments, the last one,
// and the parent path.
package firestore.model;

import java.util.ArrayList;
import java.util.List;

public class DialogClickListener {
    public final List<String> segments;

    public DialogClickListener(List<String> segments) {
        this.segments = new ArrayList<>(segments);
    }

    public String lastSegment() {
        return segments.get(segments.size() - 1);
    }

    public DialogClickListener popLast() {
        return new DialogClickListener(segments.subList(0, segments.size() - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DialogClickListener && segments.equals(((DialogClickListener) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
