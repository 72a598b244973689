// Stands in for Coil's MemoryCache.Value under the name the renaming build gave it: a cached bitmap
// with its extras.
package memory;

import android.graphics.Bitmap;

import java.util.Map;

public final class HistoryManager {
    public final Bitmap bitmap;
    public final Map<String, Object> extras;

    public HistoryManager(Bitmap bitmap, Map<String, Object> extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
