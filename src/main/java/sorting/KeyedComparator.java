package sorting;

import com.ixtafen.color.data.Pattern;

import java.util.Comparator;

/** Orders pictures by a key the kind picks. Kind 23: the daily gift pictures, oldest first. */
public final class KeyedComparator implements Comparator<Object> {
    public final int kind;

    public KeyedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((Pattern) a).getCreatedAt(), ((Pattern) b).getCreatedAt());
    }
}
