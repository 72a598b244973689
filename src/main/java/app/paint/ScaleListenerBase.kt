package app.paint

/** The pinch callbacks of ZoomPanController's inlined scale detection. */
open class ScaleListenerBase {
    open fun onScaleBegin(detector: ScaleDetector): Boolean = true
    open fun onScale(detector: ScaleDetector): Boolean = true
    open fun onScaleEnd(detector: ScaleDetector) {}
}
