package com.ixtafen.nopaint

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.InputStream

/** The streams and settings of one picture that [rebuildPaintBitmap] renders. */
interface PaintResourceProvider {
    fun indexInputStream(): InputStream
    fun configInputStream(): InputStream
    fun paintTextureInputStream(): InputStream?
    /** The SVG outline drawn over the colours; none by default. */
    fun outlineInputStream(): InputStream? = null
    /** The width of the result; null keeps the index bitmap's width. */
    fun indexBitmapSize(): Int?
    fun fixMinRadius(): Boolean
    fun changeColors(): Map<Int, Int>?
    fun operateOrder(): List<Int>?
}

/** What [encodeVideo] needs besides the picture: the outline, the watermark and the ending frames. */
interface VideoResourceProvider : PaintResourceProvider {
    override fun outlineInputStream(): InputStream
    override fun operateOrder(): List<Int>
    fun waterMark(): Bitmap?
    fun endingFramesCount(): Int
    fun endingFrame(index: Int): Bitmap?
}

/** Hooks around each frame [encodeVideo] writes, and its progress (0..1). */
interface VideoEncodeCallback {
    fun onPreDraw(canvas: Canvas)
    fun onPostDraw(canvas: Canvas)
    fun onProcessChange(progress: Float)
}
