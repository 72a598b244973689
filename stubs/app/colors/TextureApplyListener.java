// Stand-in for an SDK-internal timed executor under its renamed name, run by the merged runnable
// app.colors.DispatchRunnable (kind 1): when its last task started.
package app.colors;

public class TextureApplyListener {
    public long lastRunTime;
}
