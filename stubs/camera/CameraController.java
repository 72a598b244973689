// Stands in for the cameraview library's Camera1 controller (shrunk package "camera"; the library is
// not on Maven Central): opens the chosen camera, runs its preview on the view's texture and
// releases it.
package camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import java.util.List;

public class CameraController {
    public Camera camera;
    public boolean showingPreview;
    public int facing;
    public int flash;
    public SurfaceTexture surfaceTexture;
    public final List callbacks;

    public CameraController(List callbacks) {
        this.callbacks = callbacks;
    }

    public void start() throws Exception {
        int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                id = i;
                break;
            }
        }
        releaseCamera();
        camera = Camera.open(id);
        // Only the flash is set after opening, whereas cameraview also sets preview and picture
        // sizes, autofocus and display orientation.
        applyFlash();
        if (surfaceTexture != null) {
            camera.setPreviewTexture(surfaceTexture);
        }
        camera.startPreview();
        showingPreview = true;
        for (Object callback : callbacks) {
            ((base.BaseDialog) callback).onCameraOpened();
        }
    }

    public void applyFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Here any value other than 1 or 2 becomes off, whereas cameraview's table also maps auto
        // and red-eye modes.
        String mode = flash == 2 ? Camera.Parameters.FLASH_MODE_TORCH : flash == 1 ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
            for (Object callback : callbacks) {
                ((base.BaseDialog) callback).onCameraClosed();
            }
        }
    }
}
