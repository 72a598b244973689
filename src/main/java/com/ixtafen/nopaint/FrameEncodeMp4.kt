/*
 * Encodes canvas drawings into an MP4 file. Each frame is drawn on the canvas from obtainCanvas
 * and handed back to encodeFrame, which posts it to the encoder's input surface and drains any
 * ready output into the muxer. finish comes last: it ends the input and drains until the
 * end-of-stream buffer arrives before releasing everything.
 */
package com.ixtafen.nopaint

import android.graphics.Canvas
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface

/**
 * Writes frames drawn on a canvas into an H.264 MP4 file at [FRAME_RATE] frames a second: the
 * canvas is the encoder's input surface, the muxer takes each encoded sample.
 */
class FrameEncodeMp4 private constructor(width: Int, height: Int, path: String) {

    class Builder(private val width: Int, private val height: Int, private val path: String) {
        fun create() = FrameEncodeMp4(width, height, path)
    }

    private val codec: MediaCodec = MediaCodec.createEncoderByType(MIME)
    private val surface: Surface
    private val muxer = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private val info = MediaCodec.BufferInfo()
    private var track = -1
    private var samples = 0L

    init {
        val format = MediaFormat.createVideoFormat(MIME, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        // Four bits per pixel per second: a 720 × 720 video asks for 2,073,600 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        surface = codec.createInputSurface()
        codec.start()
    }

    fun obtainCanvas(): Canvas = surface.lockCanvas(null)

    fun encodeFrame(canvas: Canvas) {
        surface.unlockCanvasAndPost(canvas)
        drain(false)
    }

    fun finish() {
        codec.signalEndOfInputStream()
        drain(true)
        codec.stop()
        codec.release()
        surface.release()
        // The muxer is stopped only if it was started, which happens when a track was added.
        if (track >= 0) muxer.stop()
        muxer.release()
    }

    private fun drain(end: Boolean) {
        while (true) {
            val index = codec.dequeueOutputBuffer(info, 10_000)
            when {
                // If nothing is ready within 10 ms, the loop returns during normal frames; at the
                // end it keeps polling until end of stream.
                index == MediaCodec.INFO_TRY_AGAIN_LATER -> if (!end) return
                index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    // The muxer can take a track and start only once the encoder reports its
                    // output format; samples seen before then are skipped by the track check
                    // below.
                    track = muxer.addTrack(codec.outputFormat)
                    muxer.start()
                }
                index >= 0 -> {
                    val buffer = codec.getOutputBuffer(index)!!
                    // Codec config data travels in the output format, so such a buffer gets size 0
                    // and is not written as a sample.
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                    if (info.size > 0 && track >= 0) {
                        buffer.position(info.offset)
                        buffer.limit(info.offset + info.size)
                        // Timestamps count written samples at 24 per second: samples = 3 gives 3 ×
                        // 1,000,000 / 24 = 125,000 µs.
                        info.presentationTimeUs = samples++ * 1_000_000L / FRAME_RATE
                        muxer.writeSampleData(track, buffer, info)
                    }
                    codec.releaseOutputBuffer(index, false)
                    if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return
                }
            }
        }
    }

    private companion object {
        const val MIME = "video/avc"
        const val FRAME_RATE = 24
    }
}
