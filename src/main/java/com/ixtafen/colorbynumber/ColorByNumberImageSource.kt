/*
 * Implements ImageSource for one Work, opening the art, compressed, index and outline streams from
 * the work's URIs through AppPrefs. It also supplies the palette, texture, background colour and
 * saved fill order. Texture choice and background colour come from preferences. getStatMap reads
 * the shared ObjectRef at call time, so it returns whatever map the holder set last.
 */
package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import com.ixtafen.nopaint.ImageSource
import java.io.InputStream
import kotlin.jvm.internal.Ref

class ColorByNumberImageSource(
    private val work: Work,
    private val statsRef: Ref.ObjectRef<MutableMap<String,StatsEntity>?>,
    private val context: Context,
    private val activity: ColorByNumberActivity_
) : ImageSource {

    override fun isEnabledFlag(): Boolean {
        return true
    }

    override fun isVisibleFlag(): Boolean {
        return true
    }

    override fun openArtStream(): InputStream? {
        // A null artUri throws NullPointerException here, and the same holds for compressedUri and
        // indexUri below.
        return AppPrefs.openStream(AppPrefs.parseUri(work.artUri!!), context)
    }

    override fun openCompressedStream(): InputStream? {
        return AppPrefs.decompress( AppPrefs.openStream(AppPrefs.parseUri(work.compressedUri()!!), context))
    }

    override fun isPaletteEnabled(): Boolean = true

    override fun getMaxSize(): Int? {
        // Example: a 1080x2340 screen gives m=2340. A low-end device then gets min(720, 1170)=720,
        // while any other device has m>1024 and defers to the interface default. An 800x600 screen
        // on a device that is not low-end gets 640.
        val m = Math.max(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
        // Smaller working size on low-end devices and small screens
        return if (AppPrefs.isLowEndDevice(activity)) Math.min(720, m / 2) else if (m > 1024) super.getMaxSize() else 640
    }

    override fun openIndexStream(): InputStream? {
        // The index data is decompressed first, then wrapped by AppPrefs.toIndexStream.
        return AppPrefs.decompress( AppPrefs.openStream(AppPrefs.parseUri(work.indexUri!!), context)).run { AppPrefs.toIndexStream(this) }
    }

    override fun getStatMap(): Map<String, StatsEntity>? = statsRef.element

    override fun loadTexture(): Bitmap {
        val index = AppPrefs.getPrefs(context).getInt(context.getString(R.string.texture_type), 0)
        // Stored index 0 selects drawable texture_1, and index 2 selects texture_3.
        val resId = context.resources.getIdentifier("texture_${index + 1}", "drawable", context.packageName)
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    override fun isTextured(): Boolean {
        return work.isTextured()
    }

    override fun openOutlineStream(): InputStream? {
        // A null outlineUri yields null without opening anything.
        return work.outlineUri()?.run { AppPrefs.parseUri(this) }?.run { AppPrefs.openStream(this, context) }
    }

    override fun getPalette(): List<Int>? {
        return work.paletteString().run {
            if (!TextUtils.isEmpty(this)) {
                val list = mutableListOf<Int>()
                // Each entry is an RGB hex value; "00" is appended before parsing
                this!!.split(",").forEach {
                    // Parsed as Long so values above 0x7FFFFFFF fit; toInt keeps the low 32 bits,
                    // so "ff8800" gives 0xFF880000, a negative Int.
                    list.add("${it}00".toLong(16).toInt())
                }
                list
            } else {
                null
            }
        }
    }

    override fun getBackgroundColor(): Int {
        val index = AppPrefs.getPrefs(context).getInt(context.getString(R.string.texture_color_index), 0)
        // The stored index must fall inside palette_texture_colors, or this throws.
        return Color.parseColor(context.resources.getStringArray(R.array.palette_texture_colors)[index])
    }

    override fun getExtraStream(): InputStream? = null

    /** The saved fill order: hex region ids without their low byte, as saveSnapshot writes them. */
    override fun getOperateOrder(): ArrayList<Int>? =
        work.operateOrder?.takeIf { it.isNotEmpty() }?.split(",")?.mapTo(ArrayList()) { (it + "00").toInt(16) }

}
