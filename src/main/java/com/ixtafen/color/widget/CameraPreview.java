/*
 * SurfaceView that shows a live camera preview at one of the camera's supported preview sizes. The
 * constructor opens the default (first back-facing) camera and reads its supported sizes.
 * onMeasure picks a size for the measured bounds and sets the height to the width times that
 * size's long-to-short ratio. surfaceChanged then applies the size, display orientation and
 * surface, and starts the preview. releaseCamera frees the camera, and surfaceChanged reopens it
 * if it is null.
 */
package com.ixtafen.color.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import logging.AppLogger;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;
    private Context context;

    /**
     * Read once at construction; onMeasure picks previewSize from it, so previewSize is set before
     * surfaceChanged reads it.
     */
    private List<Camera.Size> supportedSizes;
    private Camera.Size previewSize;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        supportedSizes = parameters.getSupportedPreviewSizes();

        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Two passes. The first keeps only sizes whose height/width ratio is within 0.1 of h/w and
     * picks the height closest to h; if none qualify, the second picks the closest height among
     * all sizes. A null or empty list returns null. Example: a 1080x1920 view gives a target of
     * 1.78, and a 1920x1080 size gives 0.5625, so that size is skipped in the first pass.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find a size matching both aspect ratio and height
        for (Camera.Size size : sizes) {
            double ratio = (double) size.height / size.width;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find one matching the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * When this function returns, camera will be null.
     */
    public void releaseCamera() {
        // Calls after the first find camera null and do nothing.
        if (camera != null) {
            // Stop the preview and release the camera.
            camera.stopPreview();
            camera.release();

            camera = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours EXACTLY and AT_MOST specs, so width and height are the sizes offered
        // by the parent.
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (supportedSizes != null) {
            previewSize = chooseOptimalSize(supportedSizes, width, height);
        }

        float ratio;
        // The ratio is always at least 1 whatever the size's orientation, so the height is never
        // below the width. Example: size 1920x1080 and width 1080 give ratio 1.777 and height
        // 1920.
        if (previewSize.height >= previewSize.width)
            ratio = (float) previewSize.height / (float) previewSize.width;
        else
            ratio = (float) previewSize.width / (float) previewSize.height;

        setMeasuredDimension(width, (int) (width * ratio));
        AppLogger.d("CameraPreview", "preview size:" + width + "x" + (int) (width * ratio));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.i("CameraPreview", "surfaceChanged => w=" + w + ", h=" + h
                + ", preview size=" + previewSize.width + "x" + previewSize.height);

        // Without a surface there is nothing to attach the preview to.
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        if (camera == null) {
            // Reopens the camera when it was released while the view still receives surface
            // changes.
            camera = Camera.open();
        }

        // stop preview before making changes
        try {
            // Parameters must not change while a preview runs, so it is stopped first.
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);

            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // ROTATION_0 maps to 90 degrees and ROTATION_270 to 180; other rotations keep the
            // current orientation.
            if (display.getRotation() == Surface.ROTATION_0) {
                camera.setDisplayOrientation(90);
            } else if (display.getRotation() == Surface.ROTATION_270) {
                camera.setDisplayOrientation(180);
            }

            // The preview starts only after parameters, orientation and target surface are all
            // set.
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Surface will be destroyed when we return, so stop the preview.
        if (camera != null) {
            // Only stops the preview; the camera stays open until releaseCamera.
            camera.stopPreview();
        }
    }
}
