/*
 * Static wrappers that each make one Android platform call and return its result, if it has one.
 * Most take the object they act on as their first argument. The PlaybackMetrics methods write a
 * fixed player name or version and return the same builder, so calls can be chained.
 */
package androidx.media3.exoplayer.source.mediaparser;

import android.app.job.JobInfo;
import android.content.pm.PackageManager;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.media.metrics.PlaybackMetrics;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.WindowInsets;

import com.google.android.gms.internal.ads.zzayc;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

public abstract class a_2 {
    /**
     * A, x and z each write a different fixed version string; on one builder, the last of them to
     * run sets the value.
     */
    public static PlaybackMetrics.Builder A(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.8.0");
    }

    /**
     * Builds a gradient between two circles: the start circle is centred at (f, f2) with radius
     * f3, and the end circle at (f4, f5) with radius f6. Colors are packed color longs, and stops,
     * when given, must have the same length as colors.
     */
    public static RadialGradient d(float f, float f2, float f3, float f4, float f5, float f6, long[] colors, float[] stops, Shader.TileMode tileMode) {
        return new RadialGradient(f, f2, f3, f4, f5, f6, colors, stops, tileMode);
    }

    public static PlaybackMetrics.Builder e(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }

    /**
     * i and y read the rounded corner at positions 0 and 1; the platform returns null when the
     * display has no corner there.
     */
    public static RoundedCorner i(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static void m(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /**
     * n, o and p make the same checksum request, with split APKs left out through the false
     * argument. They differ only in the list type and the listener type they pass through.
     */
    public static void n(PackageManager packageManager, String str, ArrayList arrayList, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, onChecksumsReadyListener);
    }

    public static void o(PackageManager packageManager, String str, ArrayList arrayList, zzayc readyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, readyListener);
    }

    public static void p(PackageManager packageManager, String str, List list, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, list, onChecksumsReadyListener);
    }

    /**
     * The transaction is applied with the next frame drawn for the attached surface, not at once.
     */
    public static void t(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static PlaybackMetrics.Builder x(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.7");
    }

    public static RoundedCorner y(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    public static PlaybackMetrics.Builder z(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.9.0-beta01");
    }
}
