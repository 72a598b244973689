/*
 * Runnable that finishes setting up a paint view's color view. When run, it reads the current
 * contents of several shared reference boxes and passes them, with the list returned by
 * resourceProvider.parseHexList(), to ColorView.setupColorView. It then marks the paint view as
 * inited and calls the optional completion callback.
 */
package app.paint

import android.graphics.drawable.Drawable
import app.animation.FloatSize
import app.dispatch2.ColorMapTask
import com.ixtafen.nopaint.ColorView
import com.ixtafen.nopaint.PaintView
import com.google.firebase.messaging.MixedTaskHandler
import kotlin.jvm.internal.Ref

class ColorFillTask(
    private val paintView: PaintView,
    private val outlineRef: Ref.ObjectRef<Drawable>,
    private val colorFiller: ColorFiller,
    private val filledCount: Ref.IntRef,
    private val indexSizeRef: Ref.ObjectRef<FloatSize>,
    private val outlineSizeRef: Ref.ObjectRef<FloatSize>,
    private val resourceProvider: MixedTaskHandler,
    private val textSizeFactor: Ref.FloatRef,
    private val onFinished: ColorMapTask?
) : Runnable {

    override fun run() {
        val paintView = this.paintView

        val colorView = paintView.colorView
        // The boxes are read here at run time, not at construction, so values written into them
        // after this task is built are the ones used. A null outline or size element throws
        // UninitializedPropertyAccessException before any setup, leaving inited false and
        // onFinished uncalled.
        val outlineSource = outlineRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property outlineDrawable has not been initialized")
        val filledIndices = filledCount.element
        val indexSize = indexSizeRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property indexSize has not been initialized")
        val outlineSize = outlineSizeRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property outlineSize has not been initialized")
        val palette = resourceProvider.parseHexList()
        ColorView.setupColorView(colorView, outlineSource, colorFiller, filledIndices, indexSize, outlineSize, palette, textSizeFactor.element)
        // The flag is set only after setup returns, and onFinished runs after it, so the callback
        // always sees the view already marked inited.
        paintView.inited = true
        onFinished?.invoke()
    }
}
