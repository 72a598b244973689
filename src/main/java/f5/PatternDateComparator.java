package f5;

import com.ixtafen.color.data.Pattern;

import java.util.Comparator;

/**
 * The home grid's pattern comparators (merged by the renaming build under this name), picked by
 * kind: 24 orders the gift pages oldest first, as they are handed out day by day; 25 orders the
 * banner and grid pages newest first.
 */
public final class PatternDateComparator implements Comparator<Object> {
    public final int kind;

    public PatternDateComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        int order = Long.compare(((Pattern) a).getCreatedAt(), ((Pattern) b).getCreatedAt());
        return kind == 24 ? order : -order;
    }
}
