// Stands in for Google's cameraview library (com.google.android.cameraview, not on Maven Central):
// a frame with a texture preview, its camera controller (b) and its listener list (c.d_3). Its
// snapshot is the picture file the system property camera.picture names (so a run can photograph
// its own input), or a plain frame of the preview's size when none is named.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.ArrayList;

import camera.CameraController;

public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /** The listeners of this view. */
    public static final class CallbackBridge {
        public final ArrayList d_3 = new ArrayList();
    }

    public final CallbackBridge c = new CallbackBridge();
    public final CameraController b = new CameraController(c.d_3);
    private final TextureView textureView;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFacing(int facing) {
        if (b.facing == facing) {
            return;
        }
        b.facing = facing;
        if (b.camera != null) {
            try {
                b.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFlash(int flash) {
        b.flash = flash;
        b.applyFlash();
    }

    /** The preview frame now on screen. */
    public Bitmap getSnapshot() {
        String picture = System.getProperty("camera.picture");
        return picture != null ? BitmapFactory.decodeFile(picture)
                : Bitmap.createBitmap(textureView.getWidth(), textureView.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        b.surfaceTexture = surface;
        if (b.camera != null) {
            try {
                b.camera.setPreviewTexture(surface);
                b.camera.startPreview();
                b.showingPreview = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        b.surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
