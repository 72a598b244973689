// Stands in for Coil's RealWeakMemoryCache.InternalValue under the name the renaming build gave it:
// one weakly held bitmap with its identity hash, extras and size.
package memory;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakCacheEntry {
    public final int identityHashCode;
    public final WeakReference<Bitmap> bitmap;
    public final Map<String, Object> extras;
    public final int size;

    public WeakCacheEntry(int identityHashCode, WeakReference<Bitmap> bitmap, Map<String, Object> extras, int size) {
        this.identityHashCode = identityHashCode;
        this.bitmap = bitmap;
        this.extras = extras;
        this.size = size;
    }
}
