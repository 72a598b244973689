/*
 * Stateless static forwarders for LocaleList comparison, animated progress updates, MediaCodec
 * crypto patterns and map lookups with a default.
 */
package android.compat;

import android.media.MediaCodec;
import android.os.LocaleList;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/** Helpers for newer platform media, locale, widget and collection APIs. */
public abstract class MiscCompat {

    /**
     * The list is the receiver, so a null other gives false rather than a NullPointerException.
     */
    public static boolean localeListEquals(@Nullable Object other, @NonNull LocaleList list) {
        return list.equals(other);
    }

    public static void setProgressAnimated(@NonNull ProgressBar bar, int progress) {
        // The true flag animates the bar to the new value instead of jumping to it.
        bar.setProgress(progress, true);
    }

    public static void clearPattern(@NonNull MediaCodec.CryptoInfo.Pattern pattern) {
        // Sets both the encrypted block count and the skipped block count to 0.
        pattern.set(0, 0);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static Object getOrZero(@NonNull Map map, @Nullable Object key) {
        // A missing key yields the boxed Double 0.0, not an Integer. A key mapped to null can
        // still give null.
        return map.getOrDefault(key, 0d);
    }
}
