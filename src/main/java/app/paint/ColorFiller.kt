package app.paint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.ixtafen.nopaint.ColorView
import com.ixtafen.nopaint.RsColorFiller

/**
 * The color-by-number fill engine of the coloring view: regions (keyed by the red and green bytes
 * of the index bitmap) are filled through the np_fill kernel of [RsColorFiller]; the regions of
 * the current number show the tinted texture until they are filled.
 */
class ColorFiller(
    context: Context,
    index: Bitmap,
    out: Bitmap,
    private val lookupMap: Map<Int, LookupInfo>,
    texture: Bitmap,
    tint: Int,
    recover: Boolean,
    noAnim: Boolean,
    overlay: Bitmap?,
    changeColors: Map<Int, Int>
) {
    private val filler = RsColorFiller(context, index, out, lookupMap, 1, texture, tint, recover, noAnim,
        Color.WHITE, overlay, changeColors)
    private var pending = false

    init {
        // A number whose last region fills marks the view; its fill animation then reports it.
        filler.setCallback(object : RsColorFiller.Callback {
            override fun onNumberComplete(number: Int) {
                colorView?.dirty = true
            }
        })
    }

    /** The index bitmap: one colour per region. */
    val lookupBitmap: Bitmap = index
    /** The colour bitmap the view shows. */
    val bitmap: Bitmap = out
    /** The layer holding the last animated fill, drawn onto [bitmap] by the fill animation. */
    val fillBitmap: Bitmap get() = filler.animateLayer
    val backgroundColor: Int get() = filler.clearColor
    var locked = false
    var colorView: ColorView? = null

    var changeColors: Map<Int, Int> = changeColors
        set(value) {
            field = value
            filler.setChangeColor(value)
        }

    /** The regions too small for a number: filled at once. */
    var zeroRegions: Set<Int> = emptySet()
        set(value) {
            field = value
            filler.setSmallArea(value)
            filler.fillSmallArea(value)
        }

    var currentNumber: Int
        get() = filler.selectNumber
        set(value) {
            filler.selectNumber = value
            filler.fillBatch()
        }

    /** The key (index colour) of the region filled last. */
    val colorValue: Int get() = filler.lastIndexPixel and 0xFFFFFF
    val fillColor: Int get() = colorValue

    fun lookupInfos(): Map<Int, LookupInfo> = lookupMap
    fun lookupMap(): Map<Int, LookupInfo> = lookupMap
    fun bitmap(): Bitmap = bitmap

    /** Fills the region at (x, y) in index coordinates if it has the current number and is empty. */
    fun fill(x: Float, y: Float, anim: Boolean): Boolean {
        if (locked) return false
        finishPending()
        val filled = filler.fill(x, y, anim)
        pending = filled && anim
        return filled
    }

    fun fillAt(x: Float, y: Float, anim: Boolean) = fill(x, y, anim)

    /** Puts an animated fill that is still on its layer onto the colour bitmap. */
    fun finishPending() {
        if (pending) {
            pending = false
            Canvas(bitmap).drawBitmap(filler.animateLayer, 0f, 0f, null)
        }
    }

    /** Redraws the texture preview of the current number's empty regions. */
    fun update() = filler.fillBatch()

    fun release() = filler.dispose()

    /** The regions too small for a number, filled by [prepare]. */
    fun setExcluded(excluded: Set<Int>) = filler.setSmallArea(excluded)

    /** Finishes a one-shot render into [bitmap]: the excluded regions filled, the engine released. */
    fun prepare() {
        filler.fillSmallArea()
        filler.dispose()
    }

    /** The engine has been released. */
    val isFilled: Boolean get() = filler.isDisposed

    /** The lookup table of regions the next batch draws, indexed by (red shl 8 or green). */
    val fillMap: IntArray get() = filler.lut

    /** The fill kernel, whose fill type the next batch uses. */
    val fillParams: com.ixtafen.renderscript.ScriptC_np_fill get() = filler.script

    /** The default fill type (flat colour, or the colour image of a textured picture). */
    val settings: RsColorFiller.FillType get() = filler.fillType

    /** Draws the regions marked in fillMap with the colour. */
    fun applyNumber(color: Int) = filler.fillWith(color)

    /** Redraws the filled regions of the current number in the new colour; false when none is filled. */
    fun updateColor(color: Int, resume: Boolean) = filler.updateColor(color, resume)

    /** Replaces the hint texture (when given) and its colour, and redraws the hint. */
    fun updateTexture(texture: Bitmap?, textureColor: Int) = filler.updateTexture(texture, textureColor)
}
