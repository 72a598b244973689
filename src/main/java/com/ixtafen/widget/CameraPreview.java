/*
 * Shows a live camera preview on a surface. The camera is opened and its supported preview sizes
 * are read at construction. onMeasure picks the size closest to the view and sizes the view to
 * that size's aspect ratio, and surfaceChanged later applies that same size and starts the
 * preview, so measuring has to run first. releaseCamera frees the camera, and a later
 * surfaceChanged reopens it.
 */
package com.ixtafen.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.ixtafen.util.LogUtil;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    private Context context;
    private Camera camera;
    private List supportedSizes;
    private Camera.Size previewSize;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        camera = Camera.open();
        supportedSizes = camera.getParameters().getSupportedPreviewSizes();

        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    /**
     * Both the view and the sizes compare by height/width, and ties keep the earlier entry because
     * the comparisons are strict; a null or empty list gives null. Example: for a 720x1280 view
     * (ratio 1.78) with sizes 1280x720 and 640x480 (0.56 and 0.75), neither passes the 0.1 test,
     * so the fallback picks 1280x720, whose height is 560 off against 800.
     */
    private Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height) {
        double ratio = height / (double)  width;
        double minHeightDiff = Double.MAX_VALUE;
        Camera.Size bestSize = null;

        if (choices == null) {
            return null;
        }

        // Prefer sizes whose aspect ratio is close to the view's, closest in height
        for (Camera.Size size : choices) {
            if (Math.abs(size.height / (double) size.width - ratio) <= 0.1) {
                if (Math.abs(size.height - height) < minHeightDiff) {
                    bestSize = size;
                    minHeightDiff = Math.abs(size.height - height);
                }
            }
        }

        // Otherwise fall back to the size closest in height
        if (bestSize == null) {
            for (Camera.Size size : choices) {
                if (Math.abs(size.height - height) < minHeightDiff) {
                    bestSize = size;
                    minHeightDiff = Math.abs(size.height - height);
                }
            }
        }

        return bestSize;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();

        int width = resolveSize(minWidth, widthMeasureSpec);
        int height = resolveSize(minHeight, heightMeasureSpec);

        if (supportedSizes != null) {
            previewSize = chooseOptimalSize(supportedSizes, width, height);
        }

        // Divides the longer side by the shorter so the ratio is at least 1, then sets the
        // measured height to width times that ratio and ignores the height spec; width 720 with a
        // 1280x720 preview gives 1280.
        float ratio = previewSize.height >= previewSize.width?
                (float) previewSize.height / previewSize.width : (float) previewSize.width / previewSize.height;
        int newHeight = (int) (width * ratio);
        setMeasuredDimension(width, newHeight);
        LogUtil.log("CameraPreview", "preview size:"+width+"x"+newHeight);
    }

    public void surfaceCreated(SurfaceHolder holder) {
    }


    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field makes repeat calls do nothing and lets surfaceChanged open the
            // camera again.
            camera = null;
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // Only the preview stops here; the camera stays open until releaseCamera.
            camera.stopPreview();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format,int w, int h) {
        Log.i("CameraPreview", "surfaceChanged => w=" + w + ", h=" + h + ", preview size=" + previewSize.width + "x" + previewSize.height);

        if (surfaceHolder.getSurface() == null){
            return;
        }

        if (camera == null) {
            camera = Camera.open();
        }

        try {
            // Parameters are changed only while the preview is stopped; a failure from stopping is
            // ignored so setup continues.
            camera.stopPreview();
        } catch (Exception e){
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
            WindowManager window = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = window.getDefaultDisplay();
            // Natural orientation turns the image 90 degrees and ROTATION_270 turns it 180; other
            // rotations keep the camera's current orientation.
            if (display.getRotation() == Surface.ROTATION_0) {
                camera.setDisplayOrientation(90);
            } else if (display.getRotation() == Surface.ROTATION_270) {
                camera.setDisplayOrientation(180);
            }

            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e){
            e.printStackTrace();
            Log.e("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }

}
