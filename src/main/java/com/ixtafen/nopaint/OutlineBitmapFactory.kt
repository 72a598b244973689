/*
 * Draws the outline overlay's drawable into a new ARGB_8888 bitmap the size of the overlay's index
 * size. indexSize must be set before invoke, or the call throws.
 */
package com.ixtafen.nopaint

import android.graphics.Bitmap
import android.graphics.Canvas

class OutlineBitmapFactory(private val overlay: ColorView.OutlineOverlay) : () -> Bitmap {
    override fun invoke(): Bitmap {
        val outlineOverlay = overlay
        return outlineOverlay.indexSize!!.let { size ->
            Bitmap.createBitmap(size.width.toInt(), size.height.toInt(), Bitmap.Config.ARGB_8888).apply {
                Canvas(this).also { outlineOverlay.outlineDrawable?.draw(it) }
            }
        }
    }
}
