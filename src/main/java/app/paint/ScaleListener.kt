/*
 * Listens for scale gestures; onScaleEnd is overridden to do nothing.
 */
package app.paint

/**
 * 缩放事件监听器。
 */
class ScaleListener(
    private val transform: ZoomPanController
) : ScaleListenerBase() {
    override fun onScaleEnd(detector: ScaleDetector) {
        // 缩放结束时不做处理
    }
}
