/*
 * Turns a coloring picture into an MP4 of its regions being filled, and rebuilds the finished
 * picture as a bitmap. encodeVideo rasterizes an SVG outline. Step by step, it multiplies
 * RsColorFiller's animated layer over that outline and passes each composite to FrameEncodeMp4. It
 * then holds the result for 24 frames, appends the provider's ending frames and reports
 * integer-percent progress. rebuildPaintBitmap either decodes a ready texture as the image or
 * parses the region config into LookupInfo entries and runs RsColorFiller once. Either way it then
 * scales the result to indexBitmapSize and draws the outline on top.
 */
package com.ixtafen.nopaint

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import androidx.annotation.WorkerThread
import app.paint.LookupInfo
import androidx.core.math.MathUtils

import com.pixplicity.sharp.Sharp

import java.io.File

import kotlin.math.ceil

/**
 * Every frame goes through obtainCanvas, onPreDraw, the draw, onPostDraw and encodeFrame in that
 * order; the total is 1 + frameNum * frameSplit + 24 + endingFramesCount frames.
 */
@WorkerThread
fun encodeVideo(
    context: Context,
    videoFile: File,
    size: Int,
    resourceProvider: VideoResourceProvider,
    callback: VideoEncodeCallback
) {

    val vectorDrawable = resourceProvider.outlineInputStream().use {
        Sharp.loadInputStream(it).drawable
    }

    val encoder = FrameEncodeMp4.Builder(size, size, videoFile.absolutePath).create()

    vectorDrawable.setBounds(0, 0, size, size)
    // The outline is drawn onto opaque white at size by size, so the later MULTIPLY blend sees
    // white wherever there is no line.
    val outlineBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    outlineBitmap.eraseColor(Color.WHITE)
    val canvas = Canvas(outlineBitmap)
    vectorDrawable.draw(canvas)
    // Detaching the bitmap means later drawing cannot reach outlineBitmap through this canvas.
    canvas.setBitmap(null)

    var indexBitmap = resourceProvider.indexInputStream().use {
        decodeBitmap(context, it)
    }

    if (indexBitmap.width != size || indexBitmap.height != size) {
        // Filtering is off so every pixel keeps an exact index color instead of a blend of
        // neighbouring regions.
        indexBitmap = Bitmap.createScaledBitmap(indexBitmap, size, size, false)
    }

    val waterMark = resourceProvider.waterMark();
    val paintBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val paintCanvas = Canvas(paintBitmap)
    // Starts as a white copy; each step's animateLayer is drawn onto it and stays, so it holds
    // every fill so far.
    val layerBitmap = paintBitmap.copy(paintBitmap.config, true)
    layerBitmap.eraseColor(Color.WHITE)
    val colorFillOrder: List<Int> = resourceProvider.operateOrder()
    val changeColors = resourceProvider.changeColors();
    val (lookupTable, smallAreaList) = colorMap(
        resourceProvider.configInputStream(), changeColors, resourceProvider.fixMinRadius()
    );
    val paintTexture = resourceProvider.paintTextureInputStream()?.use {
        // The !! throws if the texture stream cannot be decoded; unlike the index bitmap, it is
        // scaled with filtering.
        BitmapFactory.decodeStream(it)!!.run {
            if (width != size || height != size) Bitmap.createScaledBitmap(
                this, size, size, true
            ) else this
        }
    }
    val draw = RsColorFiller(
        context, indexBitmap, colorFillOrder, lookupTable, paintTexture, changeColors
    );

    val paint = Paint()
    // With MULTIPLY, white areas of the layer leave the outline unchanged, colored areas tint it
    // and the dark lines stay dark.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)

    // The first frame shows only the outline and the watermark, before any fill.
    paintCanvas.drawBitmap(outlineBitmap, 0f, 0f, null)
    waterMark?.let {
        paintCanvas.drawBitmap(it, size - it.width.toFloat(), size - it.height.toFloat(), null)
    }
    var frameCanvas = encoder.obtainCanvas()
    callback.onPreDraw(frameCanvas)
    frameCanvas.drawBitmap(paintBitmap, 0f, 0f, null)
    callback.onPostDraw(frameCanvas)
    encoder.encodeFrame(frameCanvas)

    var layerCanvas = Canvas(layerBitmap)
    val animLayerPaint = Paint()
    val grayCount = colorFillOrder.size

    /**
     * 渐变
     */
    val frameNum: Int

    // With 600 entries, 480 steps run and indices 480 to 599 are never stepped; with 500 or fewer,
    // each entry gets its own step.
    frameNum = if (grayCount > 500) (grayCount * 0.8).toInt() else grayCount

    // Each step spreads over frameSplit frames: frameNum 30 gives ceil(3.33) = 4, frameNum 5 gives
    // 20 clamped to 8, and frameNum 200 gives 1.
    val frameSplit =
        MathUtils.clamp(ceil(100 / frameNum.toFloat()).toInt(), 1, 8);

    val endingFramesCount = resourceProvider.endingFramesCount()
    var drawFrame = 0
    // Percent per counted frame. Fill sub-frames, the 24 hold frames and ending frames all advance
    // drawFrame. With frameNum 50 (so frameSplit 2) and no ending frames, this is 100 /
    // (100 + 24), about 0.806.
    var tmp = 100.0f / (frameNum * frameSplit + endingFramesCount + 24)
    var lastProgress = 0
    // The callback fires only when the integer percent changes, so it runs at most about 100 times
    // however many frames there are.
    val onStepCallback = {
        val progress = (drawFrame * tmp).toInt()
        if (progress != lastProgress) {
            lastProgress = progress
            callback.onProcessChange(progress / 100f)
        }
    }

    for (i in 0 until frameNum) {
        draw.step(i)
        // All small areas are filled together on the last step, after its regular fill.
        if (i == frameNum - 1 && smallAreaList.isNotEmpty()) {
            draw.fillSmallArea(smallAreaList)
        }
        var index = 0
        // With frameSplit 4, the layer gets alpha 63 for three sub-frames and full alpha on the
        // fourth, so the new fill fades in over the accumulating layer.
        while (++index <= frameSplit) {
            // The outline is redrawn first so each composite starts clean; otherwise the
            // multiplied layer would compound frame after frame.
            paintCanvas.drawBitmap(outlineBitmap, 0f, 0f, null)
            animLayerPaint.alpha = if (index < frameSplit) 255 / frameSplit else 255
            layerCanvas.drawBitmap(draw.animateLayer, 0f, 0f, animLayerPaint)
            paintCanvas.drawBitmap(layerBitmap, 0f, 0f, paint)
            waterMark?.let {
                paintCanvas.drawBitmap(
                    it, size - it.width.toFloat(), size - it.height.toFloat(), null
                )
            }
            frameCanvas = encoder.obtainCanvas()
            callback.onPreDraw(frameCanvas)
            frameCanvas.drawBitmap(paintBitmap, 0f, 0f, null)
            callback.onPostDraw(frameCanvas)
            encoder.encodeFrame(frameCanvas)
            drawFrame++
            onStepCallback()

        }
    }

    /**
     * 绘制完成，停留在完成画面
     */
    for (i in 0 until 24) {
        frameCanvas = encoder.obtainCanvas()
        callback.onPreDraw(frameCanvas)
        frameCanvas.drawBitmap(paintBitmap, 0f, 0f, null)
        callback.onPostDraw(frameCanvas)
        encoder.encodeFrame(frameCanvas)
        drawFrame++
        onStepCallback()
    }


    /**
     * 最后一张宣传图
     */
    val options = BitmapFactory.Options()
    options.inBitmap = paintBitmap

    val endingTop = (size - size) / 2f

    // Ending frames are drawn on white without the pre- and post-draw hooks; the !! throws if the
    // provider returns null for an index.
    for (i in 0 until endingFramesCount) {
        val endingFrame = resourceProvider.endingFrame(i)!!
        frameCanvas = encoder.obtainCanvas()
        frameCanvas.drawColor(Color.WHITE)
        frameCanvas.drawBitmap(endingFrame, 0f, endingTop, null)
        encoder.encodeFrame(frameCanvas)
        drawFrame++
        onStepCallback()
    }
    // The encoder is finished before the filler is disposed.
    encoder.finish()
    draw.dispose()
}

@WorkerThread
fun rebuildPaintBitmap(
    context: Context, resourceProvider: PaintResourceProvider, isComplete: Boolean = true
): Bitmap {
    val paintTexture = resourceProvider.paintTextureInputStream();
    // When a texture exists and the picture is complete, the decoded texture is the base image and
    // the config is not read.
    val bitmap = if (paintTexture != null && isComplete) {
        BitmapFactory.Options()
            .also { it.inMutable = true }
            .let { options ->
                paintTexture.use {
                    decodeBitmap(context, it, options)
                }
            }
    } else {
        val colorLayers = mutableMapOf<Int, LookupInfo>()
        val smallAreaList = mutableSetOf<Int>()
        resourceProvider.configInputStream().use {
            var headInfo: Size?
            val colorLayerMap = mutableMapOf<Int, Int>()
            val matrix = Matrix()
            val mappedResult = FloatArray(2)


            var colorIndex = 1;
            var isFirst = true;


            var maxArea = 4f
            for (line in it.reader().buffered().readLines()) {
                val row = line.split(",")
                // The header row gives the scale from source coordinates to the target width:
                // row[0] 1000 and row[2] 500 give 0.5. Column 6 optionally replaces the area
                // threshold unless fixMinRadius is set.
                if (isFirst) {
                    Size(row[4].toFloat(), row[5].toFloat())
                    headInfo = Size(row[2].toFloat(), row[3].toFloat())
                    val scale = headInfo.width / row[0].toFloat()
                    matrix.postScale(scale, scale)
                    if (row.size > 6 && !resourceProvider.fixMinRadius()) {
                        maxArea = row[6].toFloat()
                    }
                    isFirst = false
                } else {
                    val area = row[4].toFloat()
                    // 小颜色块
                    if (!(area > maxArea)) {
                        // The hex id with "00" appended is shifted left 8 bits: "1A" becomes
                        // 0x1A00, or 6656.
                        smallAreaList.add("${row[0]}00".toInt(16))
                        continue
                    }
                    val id = "${row[0]}00".toInt(16)
                    // Alpha is forced to opaque, because the config holds only RGB.
                    val colorValue = row[1].toInt(16) or 0xff000000.toInt()
                    val color: Int
                    val colorId: Int
                    // Distinct colors are numbered from 1 in order of first appearance, and rows
                    // that share a color share its id.
                    if (colorLayerMap.containsKey(colorValue)) {
                        colorId = colorLayerMap[colorValue]!!
                        color = colorValue
                    } else {
                        color = colorValue
                        colorId = colorIndex
                        colorLayerMap[colorValue] = colorIndex
                        colorIndex++
                    }

                    mappedResult[0] = row[2].toFloat()
                    mappedResult[1] = row[3].toFloat()
                    matrix.mapPoints(mappedResult)

                    // Columns 5 to 8 are read as left, top, width and height.
                    val srcBounds = Rect(
                        row[5].toInt(),
                        row[6].toInt(),
                        row[5].toInt() + row[7].toInt(),
                        row[6].toInt() + row[8].toInt(),
                    )

                    colorLayers[id] = LookupInfo(
                        mappedResult[0], mappedResult[1], area, color, colorId, srcBounds
                    )
                }
            }
        }
        val changeColors = resourceProvider.changeColors()
        // Colors found in changeColors are swapped for their mapped value; colors not in the map
        // stay as they are.
        val stampLookupColsMap = (changeColors ?: emptyMap())
        colorLayers.forEach { (_, lookupInfo) ->
            if (stampLookupColsMap.contains(lookupInfo.color)) {
                lookupInfo.color = stampLookupColsMap[lookupInfo.color]!!
            }
        }
        // Throws if operateOrder is null or names an id missing from colorLayers, such as a
        // small-area id.
        resourceProvider.operateOrder()!!.forEach {
            colorLayers[it]!!.fill = true
        }
        resourceProvider.indexInputStream()
            .use { decodeBitmap(context, it) }
            .let {
                val bitmap = Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)
                // Reaching this branch with a texture means isComplete is false, so the texture is
                // used as a fill texture, not as the result.
                val texture = paintTexture?.use {
                    decodeBitmap(context, it)
                }
                val draw = RsColorFiller(
                    context, it, bitmap, colorLayers, 1,
                    DUMMY_TEXUTRE, -1, true,
                    true, -1, texture, stampLookupColsMap
                )
                if (smallAreaList.isNotEmpty()) {
                    draw.fillSmallArea(smallAreaList)
                }
                draw.dispose()


                // The index bitmap is recycled only after the filler is disposed; the new bitmap
                // is returned.
                it.recycle()
                bitmap
            }
    }
    var bmp = bitmap
    val targetWidth = resourceProvider.indexBitmapSize()
    if (targetWidth != null) {
        val width = targetWidth.toInt()
        // Scaling keeps the aspect ratio: a target of 1024 turns 2048 by 1536 into 1024 by 768.
        if (width != bmp.width) {
            bmp = Bitmap.createScaledBitmap(
                bmp, width, (width * (bmp.height.toFloat() / bmp.width)).toInt(), true
            )
        }
    }
    // The outline is drawn last so its lines sit over the fills, at whatever size the bitmap ended
    // up.
    resourceProvider.outlineInputStream()?.use { svgStream ->
        val vectorDrawable = Sharp.loadInputStream(svgStream).drawable
        vectorDrawable.setBounds(0, 0, bmp.width, bmp.height)
        val canvas = Canvas(bmp)
        vectorDrawable.draw(canvas)
    }
    return bmp;
}

/**
 * A 1 by 1 white bitmap, created once and passed as a texture argument to RsColorFiller.
 */
private val DUMMY_TEXUTRE: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).apply {
    eraseColor(Color.WHITE)
}
