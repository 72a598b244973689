package sorting;

import app.color.ui.ArtworkItem;

import java.util.Comparator;

/** Orders the user's works. Kind 19: the most recently updated first. */
public final class PatternSorter implements Comparator<Object> {
    public final int kind;

    public PatternSorter(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((ArtworkItem) b).getUpdatedAt(), ((ArtworkItem) a).getUpdatedAt());
    }
}
