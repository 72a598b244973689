/*
 * Helpers for a colour-by-number work: they rebuild its paint bitmap from its data streams, read
 * its region table into a colour map, and track unlocked features as bit flags in unlockFlags.
 * They also reset, clone and copy its saved progress, manage the files and directories a work
 * uses, and show the dialog that unlocks a work through a rewarded video or premium. The region
 * table feeds both buildPaintBitmap and simpleColorMap, and both turn region ids into keys the
 * same way, by appending "00" and parsing as hex.
 */
package com.ixtafen.colorbynumber

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixtafen.color.App
import com.ixtafen.color.PremiumActivity
import com.ixtafen.color.R
import com.ixtafen.color.SimpleAdListener
import com.ixtafen.color.YFEventTracker
import com.ixtafen.color.util.Utils
import com.ixtafen.nopaint.PaintResourceProvider
import com.ixtafen.nopaint.rebuildPaintBitmap
import com.yifants.sdk.SDKAgent
import java.io.File
import java.io.InputStream
import java.util.UUID

/**
 * Each provider method opens its stream only when rebuildPaintBitmap asks for it. indexUri,
 * configUri and operateOrder must be non-null by then, or the assertions throw.
 */
fun Work.buildPaintBitmap(size: Int): Bitmap {
    val context = App.instance
    return rebuildPaintBitmap(context, object : PaintResourceProvider {
        override fun indexInputStream(): InputStream =
            indexUri!!.toUri().openStream(context).cipher().webpStreamCompat()

        override fun configInputStream(): InputStream = configUri!!.toUri().openStream(context).cipher()
        override fun paintTextureInputStream(): InputStream? = colorUri?.let {
            it.toUri().openStream(context)
        }

        override fun indexBitmapSize(): Int = size
        override fun fixMinRadius(): Boolean = fixMinRadius
        override fun changeColors(): Map<Int, Int>? = this@buildPaintBitmap.changeColors()
        override fun operateOrder(): List<Int> {
            // Each comma-separated hex id gets "00" appended before parsing, so "1a" becomes
            // 0x1a00 (6656), matching the region keys built in simpleColorMap.
            return operateOrder!!.split(",").map { "${it}00".toInt(16) }
        }
    })
}

const val WORK_FREE = 0
const val WORK_UNLOCK_PALETTE = 1
/**
 * Values come out as 1, 2, 16, 256 and 4096, so each flag in features occupies its own bit.
 */
const val WORK_AD = WORK_UNLOCK_PALETTE shl 1
const val WORK_PRIME = 1
const val WORK_UNLOCK_TEXTURE = WORK_UNLOCK_PALETTE shl 4
const val WORK_SHARE_PRINT = WORK_UNLOCK_TEXTURE shl 4
const val WORK_SHARE_WATERMARK = WORK_SHARE_PRINT shl 4

val features = arrayOf(WORK_UNLOCK_PALETTE, WORK_UNLOCK_TEXTURE, WORK_SHARE_PRINT, WORK_SHARE_WATERMARK)

/**
 * The and runs before the comparison, so this is true when any bit of flag is set in unlockFlags.
 */
fun Work.hasFeature(flag: Int) = unlockFlags and flag > 0

fun Work.addFeature(flag: Int) {
    unlockFlags = unlockFlags or flag
}

fun Work.isConfigExist(context: Context): Boolean = configUri!!.toUri().run {
    // The path loses its leading slash, its extension and any "-color". For example,
    // "/abc-color.dat" gives "abc", which is then looked up in workDataDir. A non-zip scheme
    // returns false without touching the disk.
    scheme == "zip" && File(workDataDir(context), path!!.substring(1, path!!.length).run { substring(0, lastIndexOf(".")) }.run { replace("-color", "") }).exists()
}

fun Work.thumbUri() = "$thumbUri$QUERY_THUMB_SIZE"

fun Work.clone() = Work().also {
    it.name = name
    it.theme = theme
    it.themeOrCategoryKey = themeOrCategoryKey
    it.category = category
    it.thumbUri = thumbUri
    it.configUri = configUri
    it.artUri = artUri
    it.indexUri = indexUri
    it.colorUri = colorUri

    it.snapshotPath = snapshotPath
    it.operateOrder = operateOrder
    it.doneColors = doneColors
    it.changeColors = changeColors

    // A clone is always marked for My Works only, whatever the source had.
    it.showInMyWorkOnly = true
    it.accessFlag = accessFlag
    it.unlockFlags = unlockFlags
    it.createdAt = createdAt
    it.updatedAt = updatedAt

    it.fixMinRadius = fixMinRadius
}

/**
 * Parses "from:to" pairs in hex, so "1a:2b,3c:4d" maps 0x1a to 0x2b and 0x3c to 0x4d. An empty or
 * null string gives an empty map.
 */
fun Work.changeColors(): Map<Int, Int> = mutableMapOf<Int, Int>().also { colors ->
    if (!TextUtils.isEmpty(changeColors)) {
        changeColors!!.split(",").forEach {
            val color = it.split(":")
            colors[color[0].toInt(16)] = color[1].toInt(16)
        }
    }
}

/**
 * Unlike cleanUp, this leaves the snapshot file on disk and stamps updatedAt with the current
 * time.
 */
fun Work.reset() {
    snapshotPath = null
    operateOrder = null
    doneColors = null
    changeColors = null
    updatedAt = System.currentTimeMillis()
}

fun Work.resetRemote() {
    configUri = ColorByNumberDataSource.remoteConfigUrl(this)
    updatedAt = System.currentTimeMillis()
}

fun Work.cleanUp() {
    snapshotPath?.let { File(it).delete() }

    snapshotPath = null
    operateOrder = null
    changeColors = null
    doneColors = null

    // Putting updatedAt back to createdAt makes the work look as if it was never edited.
    updatedAt = createdAt
}

fun Work.simpleColorMap(context: Context): Map<Int, Int> {
    val colorMap = mutableMapOf<Int, Int>()
    val colors = changeColors()

    configUri!!.toUri().openStream(context).cipher().use {
        var isFirstLine = true
        var minRadius = 4f
        it.bufferedReader().readLines().forEach {
            val line = it.split(",")

            // the first line is a header; its seventh column holds the minimum radius
            if (isFirstLine) {
                isFirstLine = false

                if (!fixMinRadius) {
                    minRadius = if (line.size > 6) line[6].toFloat() else 4f
                }

                return@forEach
            }

            // Only regions whose radius (column five) is above minRadius are kept. Colours in
            // column two are forced opaque before the changeColors lookup, so replacement keys
            // must include full alpha.
            if (line[4].toFloat() > minRadius) {
                var c = line[1].toInt(16).or(0xff000000.toInt())
                c = colors[c] ?: c

                colorMap[line[0].plus("00").toInt(16)] = c
            }
        }
    }

    return colorMap
}

/**
 * A saved snapshot wins over the thumbnail.
 */
fun Work.uri(): Uri = snapshotPath?.toUri(true) ?: thumbUri().toUri()

fun Work.copyFile(context: Context) {
    val file = newWorkFile(context)
    // The copy goes to a fresh UUID-named file, so the source work's snapshot can be deleted
    // without affecting this one.
    File(snapshotPath).copyTo(file)
    snapshotPath = file.absolutePath
    updatedAt = System.currentTimeMillis()
}

fun newWorkFile(context: Context) = workDir(context).let { File(it, UUID.randomUUID().toString()) }

/**
 * mkdir creates only this one level, directly under filesDir.
 */
fun workThumbDir(context: Context) = File(context.filesDir, "thumb").also { if (!it.exists()) it.mkdir() }

fun workDir(context: Context) = File(context.filesDir, "work").also { if (!it.exists()) it.mkdir() }

fun workDataDir(context: Context) = File(context.filesDir, "data").also { if (!it.exists()) it.mkdir() }

fun showUnlockDialog(context: Context, rewardAction: () -> Unit) {
    with(AlertDialog.Builder(context)) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_unlock, null)

        setView(view)

        val dialog = create()

        run {
            YFEventTracker.getInstance().also {
                it.setAdId("number_unlock_pic")
                it.trackAdButtonShow()
            }
        }

        view.findViewById<View>(R.id.cancel).setOnClickListener { dialog.dismiss() }

        view.findViewById<View>(R.id.watch_ad)
                .also {
                    // The button works only when a video for the "pause" placement is ready.
                    it.isEnabled = SDKAgent.hasVideo("pause")
                    it.setOnClickListener {
                        // The listener is registered before the video plays, and it clears itself
                        // after the first reward so later videos don't run rewardAction.
                        Utils.setOneshotAdListener(object : SimpleAdListener() {
                            override fun doReward() {
                                rewardAction.invoke()
                                Utils.clearOneshotAdListener()
                            }
                        })
                        run {
                            YFEventTracker.getInstance().setAdId("number_unlock_pic")
                        }
                        Utils.showVideo("pause")
                        dialog.dismiss()
                    }
                }

        view.findViewById<View>(R.id.upgrade)
                .setOnClickListener {
                    PremiumActivity.show(context)
                    dialog.dismiss()
                }

        dialog.show()
    }
}

private val QUERY_THUMB_SIZE = ""

// The image source's view of a work (ColorByNumberImageSource).

/** The region table: the data entry that prepareWorkFiles points configUri at. */
fun Work.compressedUri(): String? = configUri

/** A work with a colour layer (colorUri) is textured. */
fun Work.isTextured(): Boolean = colorUri != null

/** Work keeps no outline image apart from its art. */
fun Work.outlineUri(): String? = null

/** Work keeps no palette of its own; the colours come from the region table. */
fun Work.paletteString(): String? = null
