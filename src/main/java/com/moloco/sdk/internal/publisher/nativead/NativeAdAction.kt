/*
 * Runs one of many unrelated small actions, chosen by the integer id given to the constructor,
 * against a single target object that each branch casts to the type it expects. The actions
 * include feeding a controller's state and playback flows into a shared result in that
 * controller's scope, clearing stream references, grouping renderer events by name, firing show
 * and load callbacks, posting startup tasks, and decoding a bitmap with sampling, scaling and EXIF
 * orientation. No state is kept between calls beyond the target and id. Any id without a branch
 * returns the target unchanged. A target of the wrong type fails at its cast.
 */
package com.moloco.sdk.internal.publisher.nativead

import C8.j0_2
import C8.s_2
import C8.x0_2
import ads.AdsInitializer
import ads.InterstitialAdLoader
import ads.RewardedAdLoader
import ads.SdkUtils
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.exifinterface.media.ExifInterface
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ortb.model.DocumentKey
import com.moloco.sdk.internal.publisher.FlowCombineLambda
import com.moloco.sdk.internal.publisher.TrialCountDownTimer
import com.moloco.sdk.internal.publisher.nativead.model.AssetGroups
import com.moloco.sdk.internal.services.ProfileFieldAdapter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BaseRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.MediaController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RendererStateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.MediaStream
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.TemplateAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.RendererEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import events.EventRegistry
import kotlin.jvm.internal.F
import kotlin.math.roundToInt
import okio.buffer
import startup.StartupTask
import tasks.AppTask

// Runs one of several bundled actions, selected by [id], against [target].
class NativeAdAction(val target: Any?, val id: Int) : o8.a_2 {
    override fun invoke(): Any? {
        val started = x0_2.a
        // Branches that act only through side effects return this Unit value.
        val ma = Unit
        val obj = target
        when (id) {
            0 -> {
                val messagingDocument = (obj as com.google.firebase.messaging.ObjectSlots).b as DocumentKey
                val multicastId = messagingDocument.id
                // A null id yields null instead of a timer.
                return multicastId?.let { TrialCountDownTimer(it) }
            }
            1 -> {
                val obj1 = obj as AssetGroups
                return obj1.first + obj1.second + obj1.third + obj1.fourth
            }
            2 -> {
                val profile = obj as ProfileFieldAdapter
                val itemCount = profile.context.resources.configuration.smallestScreenWidthDp
                // True from 600dp upward: a smallest width of 600 returns true, 599 returns false.
                return itemCount >= 600
            }
            3 -> {
                val stringIdentity = obj as RendererStateHolder
                return RendererStateHolder.resolveState(stringIdentity)
            }
            4 -> {
                val baseMessagePingManager = obj as AdController
                val height = baseMessagePingManager.stateFlow
                val baseUrl = baseMessagePingManager.player.playbackFlow
                val movingDirection = FlowCombineLambda(3, 3, null)
                // The state flow, the playback flow and the lambda go to j0_2, and that result
                // goes to s_2.x with the controller's scope and the value read at the start; cases
                // 5 and 7 follow the same pattern with other controller types and lambda variants.
                return s_2.x(j0_2(height, baseUrl, movingDirection), baseMessagePingManager.scope, started, false)
            }
            5 -> {
                val bidAnnotation = obj as MediaController
                val totalPixelDensity = bidAnnotation.stateFlow
                val biddingSystemProfile = bidAnnotation.player.playbackState()
                val defaultTextViewAnnotation = FlowCombineLambda(3, 4, null)
                return s_2.x(j0_2(totalPixelDensity, biddingSystemProfile, defaultTextViewAnnotation), bidAnnotation.scope, started, false)
            }
            6 -> {
                val clickHandler = obj as MediaStream
                // Only the references are dropped here; nothing is closed or released through them
                // first.
                clickHandler.source = null
                clickHandler.decoder = null
                clickHandler.listener = null
                return ma
            }
            7 -> {
                val mainText = obj as TemplateAd
                val accentColor = mainText.stateFlow
                val baseUrl = mainText.player.playbackFlow
                val defaultTextViewAnnotation = FlowCombineLambda(3, 5, null)
                return s_2.x(j0_2(accentColor, baseUrl, defaultTextViewAnnotation), mainText.scope, started, false)
            }
            8 -> {
                val textViewAnnotation = obj as EventRegistry
                val f_map = textViewAnnotation

                // Maps every event name to the events that declare it.
                val names = (f_map.destination as Set<RendererEvent>).flatMap {
                    it.eventNames()
                }
                val annotations = names.associateWith { directory ->
                    (f_map.destination as Set<RendererEvent>).filter {
                        it.eventNames().contains(directory)
                    }
                }

                return annotations
            }
            9 -> {
                val linkAnnotation = obj as CompanionController
                val layoutId = linkAnnotation.listener
                val layout = linkAnnotation.payload
                // The listener receives the payload before CompanionAction is dispatched.
                layoutId.onEvent(layout)

                linkAnnotation.dispatch(CompanionAction)
                return ma
            }
            10 -> {
                // The cast throws if the state holds null or any non-Boolean value.
                val value = (obj as MutableState<*>).value as Boolean
                return value
            }
            11 -> {
                val baseRenderer = obj as BaseRenderer

                val adAnnotation = baseRenderer.adShowListener
                // Without a registered listener this branch does nothing.
                if (adAnnotation != null) {
                    adAnnotation.onShow()
                }

                return ma
            }
            12 -> {
                var result = ""
                try {
                    // A missing or blank property yields the empty string; an exception is logged
                    // and also leaves the result empty.
                    result = System.getProperty("http.agent")?.takeIf { !it.isBlank() } ?: ""
                } catch (e1: Exception) {
                    MolocoLogger.error("WebBrowserUserAgentService", e1.toString())
                }
                return result
            }
            13 -> {
                (obj as F).b = true
                return ma
            }
            14 -> {
                // Skipped once the initializer reports itself initialized, so repeated calls do
                // not re-run initialization.
                if (!AdsInitializer.initialized) {
                    val activity = obj as Activity
                    AdsInitializer.initialize(activity, true)
                }
                return ma
            }
            15 -> {
                val loader = obj as InterstitialAdLoader
                // The retry counter is reset before a fresh load, so later retries start from
                // zero; case 16 does the same for rewarded ads.
                loader.retryAttempt = 0.0
                loader.ad.loadAd()
                return ma
            }
            16 -> {
                val loader = obj as RewardedAdLoader
                loader.retryAttempt = 0.0
                loader.ad.loadAd()
                return ma
            }
            17 -> {
                // The app id is used only when SdkUtils.isValid accepts it; otherwise no AppTask
                // is posted.
                val stringIdentity = SdkUtils.readValue("sdkX_ixtafen_app_id").takeIf { SdkUtils.isValid(it) }
                val application = obj as Application

                if (stringIdentity != null) {
                    SdkUtils.post(AppTask(24, application, stringIdentity))
                }

                // Posted whether or not an app id was found.
                SdkUtils.post(StartupTask(application, 2))
                return ma
            }
            18 -> {
                return (obj as q.o_2).o.value as z.k
            }
            19 -> {
                val options = BitmapFactory.Options()
                val decoder = obj as r.e
                val imageSource = decoder.a
                val catchingSource = r.b_2(imageSource.h())
                // Any error stored in b by the wrapped source is rethrown after each read pass, so
                // a read failure is never mistaken for an undecodable image.
                val bufferedSource = catchingSource.buffer()

                // First pass only reads the image bounds and mime type.
                options.inJustDecodeBounds = true
                // peek() reads ahead without consuming the buffer, so the full decode later still
                // starts at the first byte.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                val boundsError = catchingSource.b
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false

                val outMimeType = options.outMimeType
                val ordinal = decoder.d.ordinal
                // Ordinal 0 never reads EXIF and uses the default r.i.c. Ordinal 1 reads it only
                // when the mime type is in r.m_2.a. Ordinal 2 always reads it. Any other ordinal
                // throws.
                val exifData = if (ordinal == 0) {
                    r.i.c
                } else if (ordinal == 1 && (outMimeType == null || !r.m_2.a.contains(outMimeType))) {
                    r.i.c
                } else if (ordinal == 1 || ordinal == 2) {
                    // Uses another peek, so reading EXIF does not consume the image bytes.
                    val exif = ExifInterface(r.j_2(bufferedSource.peek().inputStream()))
                    r.i(exif.isFlipped, exif.rotationDegrees)
                } else {
                    throw NoWhenBranchMatchedException()
                }
                val exifError = catchingSource.b
                if (exifError != null) {
                    throw exifError
                }

                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val request = decoder.b
                // A color space is applied only on API 26 and above.
                if (sdkInt >= 26) {
                    val colorSpace = request.c
                    if (colorSpace != null) {
                        k5.g_2.p(options, colorSpace)
                    }
                }
                options.inPremultiplied = request.h

                val rotation = exifData.b
                var config = request.b
                val flipped = exifData.a
                // A flip or rotation forces ARGB_8888 when no config was requested or when E5.M.q0
                // returns true for the requested one.
                if ((flipped || rotation > 0) && (config == null || E5.M.q0(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when request.g is set, ARGB_8888 drops to RGB_565.
                // This runs after the orientation rule, so a rotated JPEG can still end up
                // RGB_565.
                if (request.g && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // Keeps RGBA_F16 when the bounds pass reported an F16 source, unless a HARDWARE
                // config was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                    config != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

                val metadata = imageSource.d()
                val context = request.a
                val size = request.d
                // For r.p_2 metadata with size A.h.c, decoding is done without subsampling and
                // scaled from metadata.a to the screen density.
                if (metadata is r.p_2 && size == A.h.c) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.a
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth > 0 && options.outHeight > 0) {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    // For 90 or 270 degrees the dimensions are swapped, so targets compare against
                    // the displayed orientation; 4000x3000 rotated 90 gives a source of 3000x4000.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth

                    val scale = request.e
                    // For any size other than A.h.c, the target comes from D.h.e with the size and
                    // scale.
                    val dstWidth = if (size == A.h.c) srcWidth else D.h.e(size.a, scale)
                    val dstHeight = if (size == A.h.c) srcHeight else D.h.e(size.b, scale)

                    // highestOneBit rounds each integer ratio down to a power of two. 4000/1000
                    // gives 4; 3000/1000=3 gives 2. A target larger than the source gives 0, which
                    // is clamped to 1 below.
                    val widthRatio = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightRatio = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthRatio, heightRatio)
                        1 -> Math.max(widthRatio, heightRatio)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sample = sampleSize.toDouble()
                    // This is the scale still needed after sampling. For a source of 4000x3000, a
                    // target of 1000x1000 and ordinal 0, the sample size is min(4,2)=2. The scales
                    // are 1000/2000=0.5 and 1000/1500≈0.667, and max gives 0.667, so the result is
                    // about 1333x1000.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var factor = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When request.f is set, the image is never enlarged beyond its sampled size.
                    if (request.f && factor > 1.0) {
                        factor = 1.0
                    }
                    options.inScaled = factor != 1.0
                    if (options.inScaled) {
                        // The factor becomes the ratio inTargetDensity/inDensity, with
                        // Int.MAX_VALUE on the larger side for precision; a factor of 0.5 gives a
                        // target of about half of MAX_VALUE.
                        if (factor > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / factor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * factor).roundToInt()
                        }
                    }
                } else {
                    // Bounds were not readable, so the image is decoded as is.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use closes the source after the full decode.
                var bitmap = bufferedSource.use {
                    BitmapFactory.decodeStream(it.inputStream(), null, options)
                }
                val decodeError = catchingSource.b
                if (decodeError != null) {
                    throw decodeError
                }
                if (bitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                    )
                }
                // Marks the bitmap with the screen density so it draws at its decoded pixel size.
                bitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation to the decoded bitmap.
                if (flipped || rotation > 0) {
                    // The flip and rotation pivot on the center, which can push the result
                    // off-canvas. Rotating 400x300 by 90 degrees maps its bounds to left 50, top
                    // -50, so the translation below shifts it by (-50, 50).
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // A 90 or 270 degree rotation swaps the width and height of the output.
                    val rotated = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotated).drawBitmap(bitmap, matrix, r.l.a)
                    // The source bitmap is recycled once drawn, so only the rotated copy stays in
                    // use.
                    bitmap.recycle()
                    bitmap = rotated
                }

                val drawable = BitmapDrawable(context.resources, bitmap)
                // The flag is also true in the density-scaling branch, even if both densities are
                // equal.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return r.g_2(drawable, isSampled)
            }
            else -> return obj
        }
    }
}
