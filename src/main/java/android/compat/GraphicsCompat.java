/*
 * Most methods forward to one platform call with fixed arguments, and none of them keeps state
 * between calls. The tint helpers register inspector properties by name on a PropertyMapper. The
 * rendering helpers create or configure the pieces of a GPU drawing pass: a named RenderNode, an
 * ImageReader, a HardwareRenderer and its frame requests, and a Bitmap wrapped around a
 * HardwareBuffer. The window helpers switch off the contrast the system enforces behind the status
 * and navigation bars.
 */
package android.compat;

import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.PixelFormat;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import androidx.annotation.NonNull;

/** Helpers for newer platform drawing, window and inspector APIs. */
public abstract class GraphicsCompat {

    /**
     * Returns the int id that mapObject assigns to the named property; a PropertyReader needs that
     * id to report the value. The three methods below follow the same pattern.
     */
    public static int mapDrawableTint(@NonNull PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("drawableTint", resourceId);
    }

    public static int mapDrawableTintMode(@NonNull PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("drawableTintMode", resourceId);
    }

    public static int mapBackgroundTint(@NonNull PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("backgroundTint", resourceId);
    }

    public static int mapBackgroundTintMode(@NonNull PropertyMapper mapper, int resourceId) {
        return mapper.mapObject("backgroundTintMode", resourceId);
    }

    /**
     * Places the node at the origin, so w and h become its right and bottom edges; for example,
     * 100 and 50 give bounds (0, 0, 100, 50).
     */
    public static void setNodeBounds(@NonNull RenderNode node, int w, int h) {
        node.setPosition(0, 0, w, h);
    }

    @NonNull
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    @NonNull
    public static RenderNode newBlurRenderNode() {
        return new RenderNode("BlurEffect");
    }

    @NonNull
    public static ImageReader newImageReader(int width, int height) {
        // The reader holds at most one image at a time, in RGBA_8888, and the usage bits let the
        // GPU both draw into each buffer and sample from it.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    @NonNull
    public static Bitmap bitmapFromHardwareBuffer(@NonNull HardwareBuffer buffer) {
        return Bitmap.wrapHardwareBuffer(buffer, null);
    }

    @NonNull
    public static HardwareRenderer newHardwareRenderer() {
        return new HardwareRenderer();
    }

    public static void drawBitmapAtOrigin(@NonNull RecordingCanvas canvas, @NonNull Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    @NonNull
    public static HardwareRenderer.FrameRenderRequest waitForPresent(@NonNull HardwareRenderer.FrameRenderRequest request) {
        // Returns the same request so calls can be chained; a later syncAndDraw on it then blocks
        // until the frame is presented.
        return request.setWaitForPresent(true);
    }

    public static void syncAndDraw(@NonNull HardwareRenderer.FrameRenderRequest request) {
        //noinspection InlinedApi
        request.syncAndDraw();
    }

    public static void disableNavigationBarContrast(@NonNull Window window) {
        //noinspection NewApi
        window.setNavigationBarContrastEnforced(false);
    }

    public static void disableStatusBarContrast(@NonNull Window window) {
        //noinspection NewApi
        window.setStatusBarContrastEnforced(false);
    }

    public static void noOp() {
    }

    public static void noOpMarker() {
    }
}
