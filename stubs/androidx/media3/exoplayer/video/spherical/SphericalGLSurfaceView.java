// Stand-in for AndroidX Media3: the 360-degree video view's renamed surface step; no video renders here.
package androidx.media3.exoplayer.video.spherical;

import android.graphics.SurfaceTexture;

public final class SphericalGLSurfaceView {
    public static void b(SphericalGLSurfaceView view, SurfaceTexture texture) {
    }
}
