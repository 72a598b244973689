package callbacks;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One scan of the gallery: every photo path, newest first, and per folder id its name and paths.
 */
public final class LoadResult {
    public final List<String> photoPaths = new ArrayList<>();
    public final LongSparseArray<String> folderNames = new LongSparseArray<>();
    public final LongSparseArray<List<String>> folderPaths = new LongSparseArray<>();
}
