/*
 * Paints numbered regions of an index bitmap with a RenderScript kernel, picking regions through a
 * 65536-slot lookup table keyed by a pixel's red and green bytes. Each operation clears or sets
 * slots in indexLUT, sets a start color and a fill type on the script, and copies a target bitmap
 * into outAllocation. It then runs forEach_root over indexAllocation and copies the result back
 * into that bitmap. lastLUTIndex records the slots drawn by the latest texture batch so fill and
 * clearLastBatchFill can tell what is still pending. Public drawing methods return early once
 * dispose has run; dispose releases every allocation, the script and the RenderScript context.
 */
package com.ixtafen.nopaint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.Short4

import com.ixtafen.renderscript.ScriptC_np_fill
import app.paint.LookupInfo

class RsColorFiller {
    /**
     * Each pixel's low 24 bits form the key into colorMap, so two keys that differ only in blue
     * share one LUT slot.
     */
    private val indexBitmap: Bitmap
    /**
     * Assigned only by the second constructor; the first constructor draws into animateLayer
     * instead.
     */
    lateinit var outBitmap: Bitmap
    lateinit var colorMap: Map<Int, LookupInfo>
    lateinit var simpleColorMap: Map<Int, Int>
    private val rs: RenderScript
    private val scriptC_fill: ScriptC_np_fill
    private val indexAllocation: Allocation
    private val outAllocation: Allocation
    // Lookup table indexed by (red shl 8 or green) of an index pixel
    private val indexLUT = IntArray(256 * 256)
    /**
     * LUT slots drawn by the last fillBatch; fill removes a slot when its region is painted, and
     * an empty list means the selected number has nothing left pending.
     */
    private val lastLUTIndex = mutableListOf<Int>()
    private var defaultFillType: FillType = FillType.COLOR
    var selectNumber: Int = 1
    private var textureColor = Color.WHITE
    private var textureAllocation: Allocation? = null
    private var textureAllocation2: Allocation? = null
    /**
     * Volatile so a dispose call on one thread is seen by drawing calls made on another.
     */
    @Volatile private var dispose = false
    private val textureSize = Point()
    private var callback: Callback? = null
    val animateLayer: Bitmap
    internal var clearColor = Color.WHITE
    internal var lastIndexPixel = 0

    /**
     * True only for the first constructor, which makes fillBatchInner and fillSmallArea target
     * animateLayer rather than outBitmap.
     */
    private var useAnimateLayer = false

    /**
     * Step-replay constructor: it sets operateOrder and simpleColorMap for step() but not
     * outBitmap or colorMap, and a colorTexture whose size differs from indexBitmap is rejected
     * with IllegalArgumentException.
     */
    constructor(context: Context, indexBitmap: Bitmap,
                operateOrder: List<Int>, simpleColorMap: Map<Int, Int>,
                colorTexture: Bitmap? = null, changeColors: Map<Int, Int>?) {
        this.indexBitmap = indexBitmap
        this.operateOrder = operateOrder
        this.simpleColorMap = simpleColorMap
        // Throws if the index bitmap has no config.
        animateLayer = Bitmap.createBitmap(indexBitmap.width, indexBitmap.height, indexBitmap.config!!)
        useAnimateLayer = true
        rs = RenderScript.create(context)
        scriptC_fill = ScriptC_np_fill(rs)
        scriptC_fill.invoke_setDimen(indexBitmap.width.toFloat(), indexBitmap.height.toFloat())
        indexAllocation = Allocation.createFromBitmap(rs, indexBitmap)
        // Same type as the index allocation, so kernel input and output match cell for cell.
        outAllocation = Allocation.createTyped(rs, indexAllocation.type)
        if (colorTexture != null) {
            if (colorTexture.width != indexBitmap.width
                || colorTexture.height != indexBitmap.height) {
                throw IllegalArgumentException("size not the same")
            }
            textureAllocation2 = Allocation.createFromBitmap(rs, colorTexture)
            scriptC_fill.invoke_setTexture2(textureAllocation2)
            defaultFillType = FillType.IMAGE
        }
        this.changeColors = changeColors
    }

    constructor(context: Context, indexBitmap: Bitmap, outBitmap: Bitmap,
                colorMap: Map<Int, LookupInfo>, selectNumber: Int, texture: Bitmap, textureColor: Int,
                recover: Boolean, noAnimateLayer: Boolean = false, clearColor: Int = Color.WHITE,
                colorTexture: Bitmap? = null, changeColors: Map<Int, Int> = emptyMap()) {
        this.indexBitmap = indexBitmap
        this.outBitmap = outBitmap
        this.colorMap = colorMap
        this.selectNumber = selectNumber
        this.textureColor = textureColor
        this.clearColor = clearColor
        // With noAnimateLayer a 1x1 bitmap stands in, so calling fill with animate = true would
        // copy a bitmap of the wrong size.
        animateLayer = Bitmap.createBitmap(if (noAnimateLayer) 1 else outBitmap.width,
            if (noAnimateLayer) 1 else outBitmap.height, outBitmap.config!!)
        rs = RenderScript.create(context)
        scriptC_fill = ScriptC_np_fill(rs)
        scriptC_fill.invoke_setDimen(indexBitmap.width.toFloat(), indexBitmap.height.toFloat())
        indexAllocation = Allocation.createFromBitmap(rs, indexBitmap)
        outAllocation = Allocation.createTyped(rs, indexAllocation.type)
        if (colorTexture != null) {
            // Unlike the first constructor, a mismatched texture is scaled to the index size
            // instead of rejected.
            val bitmap = if (colorTexture.width != indexBitmap.width
                                || colorTexture.height != indexBitmap.height) {
                Bitmap.createScaledBitmap(colorTexture, indexBitmap.width,
                    indexBitmap.height, true)
            } else {
                colorTexture
            }
            textureAllocation2 = Allocation.createFromBitmap(rs, bitmap)
            scriptC_fill.invoke_setTexture2(textureAllocation2)
            defaultFillType = FillType.IMAGE
        }
        this.changeColors = changeColors
        // Order matters: filled regions are redrawn first, then the texture is bound and fillBatch
        // paints the still open regions of selectNumber.
        if (recover) {
            recover(changeColors)
        }
        setTexture(texture)
        fillBatch()
    }

    /**
     * Shared kernel pass: it uploads the LUT and fill color, loads the target's current pixels so
     * unselected areas survive, runs the kernel, and writes the result back; callers set fillType
     * beforehand.
     */
    private fun fillBatchInner(fillColor: Int) {
        scriptC_fill.set_indexLUT(indexLUT)
        scriptC_fill.set_startColor(Short4(
            Color.red(fillColor).toShort(),
            Color.green(fillColor).toShort(),
            Color.blue(fillColor).toShort(),
            Color.alpha(fillColor).toShort()
        ))
        val animateLayer = if (useAnimateLayer) animateLayer else outBitmap
        outAllocation.copyFrom(animateLayer)
        scriptC_fill.invoke_resetDirtyRect()
        scriptC_fill.forEach_root(indexAllocation, outAllocation)
        outAllocation.copyTo(animateLayer)
    }

    /**
     * Groups already filled entries by their color and runs one kernel pass per color with only
     * that group's slots set; a color that appears among changeColors' values is drawn as plain
     * COLOR.
     */
    private fun recover(changeColors: Map<Int, Int>) {
        val time = System.currentTimeMillis()
        colorMap.filterValues { it.fill }.entries
            .groupBy { it.value.color }.forEach { (color, entry) ->
                val keys = mutableListOf<Int>()
                entry.mapTo(keys) { it.key }
                (0 until indexLUT.size).forEach { i ->
                    indexLUT[i] = 0
                }
                keys.forEach { key ->
                    val pixel =
                        (Color.red(key) shl 8 or Color.green(key))
                    indexLUT[pixel] = 1
                }
                val type = if (changeColors.containsValue(color))
                    FillType.COLOR else defaultFillType
                scriptC_fill.set_fillType(type.value)
                fillBatchInner(color)
                // Recovery passes draw nothing pending, so the batch list is emptied after each.
                lastLUTIndex.clear()
            }
        logi("recover cause ${System.currentTimeMillis() - time}, changeSize: ${changeColors.size}")
    }

    /**
     * Remembers the size so updateTexture can reuse the allocation when a new texture has the same
     * dimensions.
     */
    private fun setTexture(texture: Bitmap) {
        textureSize.set(texture.width, texture.height)
        textureAllocation = Allocation.createFromBitmap(rs, texture)
        scriptC_fill.invoke_setTexture(textureAllocation, texture.width, texture.height)
    }

    fun canFill(x: Float, y: Float): Boolean {
        // Coordinates are truncated; unlike peekNumber there is no bounds check, so getPixel
        // throws outside the bitmap.
        val indexPixel = indexBitmap.getPixel(x.toInt(), y.toInt()) and 0xFFFFFF
        val lookupInfo = colorMap[indexPixel] ?: return false
        return lookupInfo.number == selectNumber && !lookupInfo.fill
    }

    /**
     * Repaints the slots of the last texture batch with clearColor in COLOR mode, then restores
     * the script's fill type to defaultFillType.
     */
    fun clearLastBatchFill() {
        if (dispose) return
        if (lastLUTIndex.isNotEmpty()) {
            indexLUT.fill(0)
            lastLUTIndex.forEach { index ->
                indexLUT[index] = defaultFillType.value
            }
            val oldType = defaultFillType
            scriptC_fill.set_fillType(FillType.COLOR.value)
            fillBatchInner(clearColor)
            lastLUTIndex.clear()
            scriptC_fill.set_fillType(oldType.value)
        }
    }

    fun dispose() {
        dispose = true
        animateLayer.recycle()
        textureAllocation?.destroy()
        textureAllocation2?.destroy()
        indexAllocation.destroy()
        outAllocation.destroy()
        scriptC_fill.destroy()
        rs.destroy()
    }

    /**
     * Fills the single region under (x, y) if it belongs to selectNumber and is not yet filled;
     * returns false otherwise or after dispose.
     */
    fun fill(x: Float, y: Float, animate: Boolean = false): Boolean {
        if (dispose) return false
        val indexPixel = indexBitmap.getPixel(x.toInt(), y.toInt())
        val lookupInfo = colorMap[indexPixel and 0xFFFFFF] ?: return false
        if (lookupInfo.number != selectNumber || lookupInfo.fill) return false
        lastIndexPixel = indexPixel
        val fillColor = lookupInfo.color
        indexLUT.fill(0)
        val pixel = (Color.red(indexPixel) shl 8
                or Color.green(indexPixel))
        // Drops this slot from the pending batch so the emptiness check below reflects what
        // remains.
        lastLUTIndex.remove(pixel)
        indexLUT[pixel] = 1
        scriptC_fill.set_indexLUT(indexLUT)
        scriptC_fill.set_startColor(Short4(
            Color.red(fillColor).toShort(),
            Color.green(fillColor).toShort(),
            Color.blue(fillColor).toShort(),
            Color.alpha(fillColor).toShort()
        ))
        scriptC_fill.set_fillType(defaultFillType.value)
        // With animate, the region is drawn alone onto a cleared animateLayer; otherwise it is
        // drawn directly into outBitmap.
        val animateLayer = if (animate) {
            this.animateLayer.also { it.eraseColor(Color.TRANSPARENT) }
        } else outBitmap

        outAllocation.copyFrom(animateLayer)
        scriptC_fill.invoke_resetDirtyRect()
        scriptC_fill.forEach_root(indexAllocation, outAllocation)
        outAllocation.copyTo(animateLayer)
        lookupInfo.fill = true
        // Fires only when no batch slots remain, e.g. the last of three highlighted regions; if
        // fillBatch found nothing, the list is already empty and it fires on every fill.
        if (lastLUTIndex.isEmpty()) {
            callback?.onNumberComplete(lookupInfo.number)
        }
        return true
    }

    /**
     * Marks every open region of selectNumber as filled in one pass and returns their keys; an
     * empty list means nothing was drawn and no callback fired.
     */
    fun fillAll(color: Int): List<Int> {
        if (dispose) return emptyList()
        val keys = mutableListOf<Int>()
        colorMap.filterValues { it.number == selectNumber && !it.fill }.entries
            .mapTo(keys) { (key, lookupInfo) ->
                lookupInfo.fill = true
                key
            }
        if (keys.isNotEmpty()) {
            indexLUT.fill(0)
            keys.forEach { index ->
                val pixel = (Color.red(index) shl 8
                            or Color.green(index))
                indexLUT[pixel] = 1
            }
            scriptC_fill.set_fillType(defaultFillType.value)
            fillBatchInner(color)
            lastLUTIndex.clear()
            callback?.onNumberComplete(selectNumber)
        }
        return keys
    }

    /**
     * Clears the previous batch, then highlights every open region of selectNumber with
     * textureColor in TEXTURE mode and records their slots.
     */
    fun fillBatch() {
        if (dispose || outAllocation == null || outBitmap == null) return
        clearLastBatchFill()
        indexLUT.fill(0)
        val keys = mutableListOf<Int>()
        colorMap.filterValues { !it.fill
                && it.number == selectNumber
        }.entries.mapTo(keys) { (key, _) -> key }
        keys.forEach {
            val lutIndex =
                (Color.red(it) shl 8 or Color.green(it))
            indexLUT[lutIndex] = 1
            lastLUTIndex.add(lutIndex)
        }
        // No open regions: skip the kernel pass and leave lastLUTIndex empty.
        if (lastLUTIndex.isEmpty()) return
        scriptC_fill.set_fillType(FillType.TEXTURE.value)
        fillBatchInner(textureColor)
    }

    private var changeColors: Map<Int, Int>? = null
    private var smallArea: Set<Int> = emptySet()
    private var step = 0
    private var operateOrder: List<Int>? = null

    /**
     * With an image texture and no color changes, the whole texture is copied onto the target and
     * the LUT is not used.
     */
    fun fillSmallArea(colors: Set<Int> = smallArea) {
        if (dispose) return
        if (colors.isEmpty()) return

        if (textureAllocation2 != null
            && (changeColors == null || changeColors!!.isEmpty())) {
            val animateLayer = if (useAnimateLayer) animateLayer else outBitmap
            textureAllocation2?.copyTo(animateLayer)
            return
        }

        val oldType = this.defaultFillType
        indexLUT.fill(0)
        colors.forEach {
            val pixelIndex = (Color.red(it) shl 8 or Color.green(it))
            indexLUT[pixelIndex] = 1
        }

        scriptC_fill.set_fillType(defaultFillType.value)
        // Kernel runs with black as the start color under the current default fill type.
        fillBatchInner(Color.BLACK)
        scriptC_fill.set_fillType(oldType.value)
    }

    fun peekNumber(x: Float, y: Float): Int {
        if (dispose || x < 0f || y < 0f || x >= indexBitmap.width || y >= indexBitmap.height) return -1
        val indexPixel = indexBitmap.getPixel(x.toInt(), y.toInt()) and 0xFFFFFF
        val lookupInfo = colorMap[indexPixel] ?: return -1
        return lookupInfo.number
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun setChangeColor(changeColors: Map<Int, Int>) {
        this.changeColors = changeColors
    }

    fun setSmallArea(smallArea: Set<Int>) {
        this.smallArea = smallArea
    }

    /**
     * Draws the region for operateOrder[step] on a cleared animateLayer, using its color from
     * simpleColorMap; throws if operateOrder or the color entry is missing.
     */
    fun step(step: Int) {
        indexLUT.fill(0)
        val color = operateOrder!![step]
        val pixel = (Color.red(color) shl 8) or Color.green(color)
        indexLUT[pixel] = 1
        val fillColor = simpleColorMap[color]!!
        scriptC_fill.set_indexLUT(indexLUT)
        scriptC_fill.set_startColor(Short4(
            Color.red(fillColor).toShort(),
            Color.green(fillColor).toShort(),
            Color.blue(fillColor).toShort(),
            Color.alpha(fillColor).toShort()
        ))
        val type = if (changeColors?.containsValue(fillColor) == true) {
            FillType.COLOR
        } else {
            defaultFillType
        }
        scriptC_fill.set_fillType(type.value)

        animateLayer.eraseColor(Color.TRANSPARENT)
        outAllocation.copyFrom(animateLayer)
        scriptC_fill.invoke_resetDirtyRect()
        scriptC_fill.forEach_root(indexAllocation, outAllocation)
        outAllocation.copyTo(animateLayer)
    }

    /**
     * Advances through operateOrder and wraps to 0 after the last entry: with three entries, calls
     * run steps 0, 1, 2 and the third returns true.
     */
    fun step(): Boolean {
        step(step++)
        val finished = step >= operateOrder!!.size
        if (finished) {
            step = 0
        }
        return finished
    }

    /**
     * @param color 更新以后的颜色
     * @return 是否有颜色更新
     */
    fun updateColor(color: Int, resume: Boolean = false): Boolean {
        // Keys are the filled regions of selectNumber; resume repaints them with the default type,
        // otherwise as a flat color.
        if (dispose) return false
        val keys = mutableListOf<Int>()
        colorMap.filterValues { it.number == selectNumber && it.fill }.entries
            .mapTo(keys) { (key, _) -> key }

        if (keys.isNotEmpty()) {
            indexLUT.fill(0)
            keys.forEach { index ->
                val pixel = (Color.red(index) shl 8
                            or Color.green(index))

                indexLUT[pixel] = 1
            }
            val type = if (resume) defaultFillType else FillType.COLOR
            scriptC_fill.set_fillType(type.value)

            fillBatchInner(color)
        }
        return keys.isNotEmpty()
    }

    fun updateTexture(texture: Bitmap?, textureColor: Int) {
        // A null texture keeps the current one but still updates the color and redraws the batch.
        if (texture != null) {
            if (texture.width == textureSize.x && texture.height == textureSize.y) {
                textureAllocation?.copyFrom(texture)
            } else {
                textureAllocation?.destroy()
                setTexture(texture)
            }
        }
        this.textureColor = textureColor
        fillBatch()
    }

    /**
     * Each value is passed to the script as its fill type code.
     */
    enum class FillType(val value: Int) {
        COLOR(1),
        TEXTURE(5),
        IMAGE(6)
    }

    interface Callback {
        fun onNumberComplete(number: Int)
    }

    // The engine's state under the names ColorFiller hands on (ColorPaletteAdapter.refreshFill).
    internal val isDisposed: Boolean get() = dispose
    internal val lut: IntArray get() = indexLUT
    internal val script: ScriptC_np_fill get() = scriptC_fill
    internal val fillType: FillType get() = defaultFillType

    /**
     * Runs one kernel pass with the current LUT and fill type, letting callers that set these
     * through script and lut paint with a chosen color.
     */
    internal fun fillWith(color: Int) = fillBatchInner(color)
}
