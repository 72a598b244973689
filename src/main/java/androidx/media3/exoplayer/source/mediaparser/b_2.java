/*
 * Reads fields from a MediaFormat, each with a fallback for when its key is absent, and also wraps
 * two unrelated calls: one creates a surface transaction and one saves view attribute data. Most
 * readers fall back to -1, while delay, padding and rotation fall back to 0, the pixel aspect
 * ratio to 1.0 and the subsample offset to Long.MAX_VALUE.
 */
package androidx.media3.exoplayer.source.mediaparser;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaFormat;
import android.util.AttributeSet;
import android.view.SurfaceControl;

import androidx.viewpager2.widget.ViewPager2;

public abstract class b_2 {
    public static int A(MediaFormat mediaFormat) {
        // With a fallback of 0, a missing key and an explicit zero rotation look the same to
        // callers, and the same holds for C and D.
        return mediaFormat.getInteger("rotation-degrees", 0);
    }

    public static int B(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static int C(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    public static int D(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }

    public static float a(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }

    public static int c(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    /**
     * Reads any integer key by name with 0 as the fallback.
     */
    public static int d(MediaFormat mediaFormat, String str) {
        return mediaFormat.getInteger(str, 0);
    }

    public static long f(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static SurfaceControl.Transaction g() {
        return new SurfaceControl.Transaction();
    }

    public static void p(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Both default-style arguments are 0, so the saved data records no default style attribute
        // or style resource.
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }

    public static float s(MediaFormat mediaFormat) {
        // The fallback of 1.0 means square pixels, so a format without this key reads as having no
        // aspect correction.
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int t(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static int v(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }

    public static int w(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("width", -1);
    }

    public static int x(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static int y(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("max-input-size", -1);
    }

    public static int z(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }
}
