// Stand-in for Material's CancelableFontCallback.ApplyFont under a renamed name.
package typefaces;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void applyTypeface(Typeface typeface);
}
