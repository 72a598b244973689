// Stand-in for Jetpack Compose's graphics Canvas and ClipOp (not on Maven Central), over
// android.graphics.Canvas.
package androidx.compose.ui.graphics

enum class ClipOp { Difference, Intersect }

class Canvas(val nativeCanvas: android.graphics.Canvas) {
    fun save() {
        nativeCanvas.save()
    }

    fun restore() {
        nativeCanvas.restore()
    }
}
