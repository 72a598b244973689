package com.ixtafen.nopaint

import android.graphics.Bitmap
import com.ixtafen.colorbynumber.StatsEntity
import java.io.InputStream

/**
 * Where the coloring view reads one picture from: its data (the region table), index bitmap,
 * outline art, hint texture and colours. PaintView.init loads from it.
 */
interface ImageSource {
    fun isEnabledFlag(): Boolean

    fun isVisibleFlag(): Boolean

    fun openArtStream(): InputStream?

    /** The region table: a header line with the sizes, then one line per region. */
    fun openCompressedStream(): InputStream?

    fun isPaletteEnabled(): Boolean

    /** The largest index width to decode, or null for the full size. */
    fun getMaxSize(): Int? = null

    fun openIndexStream(): InputStream?

    fun getStatMap(): Map<String, StatsEntity>?

    fun loadTexture(): Bitmap

    fun isTextured(): Boolean

    fun openOutlineStream(): InputStream?

    fun getPalette(): List<Int>?

    fun getBackgroundColor(): Int

    /** The picture's colour layer, if it has one. */
    fun getExtraStream(): InputStream?

    /** The region keys already filled, in the order they were filled, or null for none. */
    fun getOperateOrder(): ArrayList<Int>? = null
}
