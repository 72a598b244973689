/*
 * Builds the bitmap for an artwork record and scales it to a requested width. If the record's
 * extra path is set, a ready-made image is decoded from it. Otherwise the image is rebuilt from
 * encrypted region data and a template image. The rebuild reads a comma-separated region list,
 * applies color remappings and pre-filled regions taken from the record's category and folder
 * strings, and hands everything to ColorFiller. Small ArtworkRecord extensions and a
 * data-directory helper sit alongside.
 */
package app.color.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import app.filewalk.BitmapDecoder
import app.paint.ColorFiller
import app.paint.LookupInfo
import app.paint.PlaceholderTexture
import com.ixtafen.color.App
import java.io.File
import javax.crypto.CipherInputStream

@JvmField
val hexPowers = arrayOf(1, 0x10, 0x100, 0x1000)

/**
 * Returns a bitmap width pixels wide whose height keeps the aspect ratio; for example, a 1000x800
 * image requested at 500 becomes 500x400. App.instance must be set, and the rebuild path also
 * needs non-null title and indexUri.
 */
internal fun loadScaledBitmap(artwork: ArtworkRecord, width: Int): Bitmap {
    val context = App.instance!!
    val dummy = PlaceholderTexture.DUMMY_TEXUTRE
    val stroke = artwork.extra?.let { IoUtils.openStream2(context, IoUtils.toUri(it, false)) }
    val colored = if (stroke != null) {
        stroke.use {
            val options = BitmapFactory.Options()
            options.inMutable = true
            BitmapDecoder.decode(context, it, options)
        }
    } else run {
        val infoMap = mutableMapOf<Int, LookupInfo>()
        val excludeList = mutableSetOf<Int>()
        // The region file is decrypted with IoUtils.desCipher and read line by line. Fields are
        // taken by position, so every data line needs at least nine comma-separated values.
        CipherInputStream(IoUtils.openStream2(context, IoUtils.toUri(artwork.title!!, false)), IoUtils.desCipher).use { stream ->
            val indexMap = mutableMapOf<Int, Int>()
            val matrix = Matrix()
            // This is the default threshold: regions whose fifth field is not above 4 are
            // excluded. For non-hidden artworks, the header's seventh field replaces it when
            // present.
            var index = 4f
            var scale = 0f
            var first = true
            stream.bufferedReader().lineSequence()
                .forEach {
                    val items = it.split(",")
                    // the first line is a header with the source size and an optional area threshold
                    if (first) {
                        val isMaskFrame = items[4].toFloat()
                        val unlock = items[5].toFloat()
                        val defaultWidth = items[2].toFloat()
                        val defaultHeight = items[3].toFloat()
                        // scale maps source coordinates to the default size. For example, a header
                        // source width of 500 with a default width of 1000 gives scale 2, so the
                        // point (10,20) maps to (20,40).
                        scale = defaultWidth / items[0].toFloat()
                        matrix.postScale(scale, scale)
                        first = false
                        if (items.size > 6 && !artwork.isHidden) {
                            index = items[6].toFloat()
                        }
                    } else {
                        val isMaskFrame = items[4].toFloat()
                        if (isMaskFrame > index) {
                            // Appending "00" shifts the hex id left by 8 bits, so "1A" becomes
                            // 0x1A00. The folder ids below are parsed the same way.
                            val id = (items[0] + "00").toInt(16)
                            // Colors are stored without alpha; OR-ing in 0xFF shl 24 makes them
                            // opaque.
                            val fillColor = items[1].toInt(16) or (0xFF shl 24)
                            val xScale = items[2].toFloat()
                            val yScale = items[3].toFloat()
                            // Each distinct color gets a 1-based index in first-seen order, so
                            // regions that share a color share a pathIndex.
                            val pathIndex = indexMap.getOrPut(fillColor) { indexMap.size + 1 }
                            val bound = floatArrayOf(xScale, yScale)
                            matrix.mapPoints(bound)
                            val bx = items[5].toInt()
                            val by = items[6].toInt()
                            val bw = items[7].toInt()
                            val bh = items[8].toInt()
                            val boundBox = Rect(bx, by, bx + bw, by + bh)
                            infoMap[id] = LookupInfo(bound[0], bound[1], isMaskFrame, fillColor, pathIndex, boundBox)
                        } else {
                            val id = (items[0] + "00").toInt(16)
                            // Regions at or below the threshold are collected here and later
                            // passed to the filler as excluded.
                            excludeList.add(id)
                        }
                    }
                }
        }

        val colorMapping = mutableMapOf<Int, Int>()
        if (!TextUtils.isEmpty(artwork.category)) {
            // category holds comma-separated old:new hex pairs. A region whose color equals an old
            // value takes the new one.
            artwork.category!!.split(",").forEach {
                val arr = it.split(":")
                colorMapping[arr[0].toInt(16)] = arr[1].toInt(16)
            }
        }

        infoMap.forEach {
            val lookupInfo = it.value
            val index = lookupInfo.color
            if (colorMapping.containsKey(index)) {
                lookupInfo.color = colorMapping.getValue(index)
            }
        }
        val colorMap = if (TextUtils.isEmpty(artwork.folder)) emptyList<Int>() else artwork.folder!!.split(",").map { (it + "00").toInt(16) }
        // folder lists the ids of regions that start out filled. An id that is not in infoMap
        // throws at the !! here.
        colorMap.forEach { infoMap[it]!!.fill = true }

        val template = CipherInputStream(IoUtils.openStream2(context, IoUtils.toUri(artwork.indexUri!!, false)), IoUtils.desCipher).use { BitmapDecoder.decode(context, it, null) }
        // result has the template's size and is filled during filler.prepare(); the template is
        // recycled only after prepare has run.
        val result = Bitmap.createBitmap(template.width, template.height, Bitmap.Config.ARGB_8888)
        val strokeBitmap = stroke?.use { BitmapDecoder.decode(context, it, null) }
        val filler = ColorFiller(context, template, result, infoMap,
                dummy, -1, true, true, strokeBitmap, colorMapping)

        if (excludeList.isNotEmpty()) {
            filler.setExcluded(excludeList)
        }

        filler.prepare()

        template.recycle()

        return@run result

    }
    return colored.let {
        // Scaling happens only when the width differs; otherwise the decoded bitmap is returned
        // unchanged.
        if (width != it.width) {
            val newHeight = (width * (it.height.toFloat() / it.width)).toInt()
            Bitmap.createScaledBitmap(it, width, newHeight, true)
        } else it
    }
}

internal fun ArtworkRecord.hasFlag(flag: Int): Boolean {
    // True when any bit of flag is set in unlockFlags.
    return unlockFlags and flag > 0
}


internal val ArtworkRecord.uri: Uri
    get() = if (snapshotPath == null) IoUtils.toUri("$thumbUri", false) else IoUtils.toUri(snapshotPath!!, true)


/**
 * Creates the data folder under filesDir if it is absent and returns it in either case.
 */
internal fun getDataDir(context: Context) =
        File(context.filesDir, "data").apply { if (!exists()) mkdir() }
