// Stand-in for Jetpack Compose's ContentDrawScope and DrawContext (not on Maven Central): the
// members SwitchLambda's clip-to-half drawing calls.
package androidx.compose.ui.graphics.drawscope

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp

class DrawTransform(private val canvas: Canvas) {
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: ClipOp) {
        if (clipOp == ClipOp.Intersect) {
            canvas.nativeCanvas.clipRect(left, top, right, bottom)
        } else {
            canvas.nativeCanvas.clipOutRect(left, top, right, bottom)
        }
    }
}

class DrawContext(var size: Size, val canvas: Canvas) {
    val transform = DrawTransform(canvas)
}

interface ContentDrawScope {
    val drawContext: DrawContext
    val size: Size get() = drawContext.size
    fun drawContent()
}
