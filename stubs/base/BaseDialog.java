// Stands in for the cameraview library's CameraView.Callback (shrunk name base.BaseDialog; the
// library is not on Maven Central): what a camera view tells its listeners, all no-ops by default.
package base;

public abstract class BaseDialog {
    public void onCameraOpened() {
    }

    public void onCameraClosed() {
    }
}
