/*
 * Defines one class that runs one of twenty-nine small actions chosen by an integer kind, so a
 * single callback type can stand in for many different calls. Each branch casts target and
 * argument to the types it needs, so a mismatch between kind and the stored values fails with a
 * ClassCastException when invoke runs. The branches start activities, build or look up
 * serialization descriptors, and forward calls to ad, image pipeline and view APIs. Some return a
 * built value and others return Unit. The companion helper only starts an activity when the intent
 * is present.
 */
package app.color.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.adcard.AdCardManager
import app.ads2.SdkController
import app.ads2.SdkHelper
import app.adsdk.AdCardSdk
import app.banner.SectionViewHolder
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdResponse
import com.applovin.mediation.ads.MaxAdView
import com.ixtafen.color.share.ShareActivity
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.ixtafen.service.core.IxtafenServiceConfig
import com.facebook.common.webp.WebpBitmapFactory
import com.facebook.imagepipeline.core.ImagePipelineExperiments
import com.facebook.imagepipeline.platform.PlatformDecoderOptions
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao
import com.inmobi.media.s5_2
import com.inmobi.media.sn
import com.inmobi.media.tn
import com.inmobi.media.zo
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.safedk.android.utils.Logger
import y7.G_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

// Runs the action selected by [kind] with [target] and [argument].
class SwitchTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : o8.a_2 {
    /**
     * Uses kind 2, so the string "kotlin.Unit" becomes the name passed as the first argument to
     * buildSerialDescriptor.
     */
    constructor(target: R8.X) : this(2, target, "kotlin.Unit")
    /**
     * Takes the same three values in a different order and forwards them unchanged.
     */
    constructor(argument: String, target: Any?, kind: Int) : this(kind, target, argument)

    /**
     * Several branches compute and return a value (a descriptor, a map, an array or a string); the
     * rest return Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> run {
            // Sets shareStarted before the share screen is launched, so the flag is already true
            // while that activity starts.
            val host = target as ColorByNumberActivity_
            host.shareStarted = true
            startActivitySafely((host), Intent(host, ShareActivity::class.java).putExtra("extra_cbn_id", argument as String))
            Unit
        }

        1 -> run {
            // Returns serializer.c when it is a non-null descriptor; otherwise builds one with
            // R8.x_2 named by argument and sized to the enum constants, calling j with each
            // constant's name and false in declaration order.
            val serializer = target as N8.b_2
            (serializer.c as SerialDescriptor?) ?: run {
                val values = serializer.b as Array<Enum<*>>
                val descriptorName = argument as String
                R8.x_2(descriptorName, values.size).also { descriptor ->
                    values.forEach { constant ->
                        descriptor.j(constant.name, false)
                    }
                }
            }
        }

        2 -> run {
            com.moloco.sdk.internal.publisher.MergedHelpers.buildSerialDescriptor(
                argument as String,
                StructureKind.OBJECT,
                emptyArray<SerialDescriptor>(),
                N8.a_2(target as R8.X, 2)
            )
        }

        3 -> run {
            // Collects the keys found for each element index of the descriptor.
            val names = mutableMapOf<String, Int>()
            val json = argument as Json
            val descriptor = target as SerialDescriptor
            // Case is folded only when the Json configuration asks for case-insensitive enums and
            // the descriptor really is an enum; other kinds keep exact names.
            val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
            T8.p_2.p(json, descriptor)
            val elementsCount = descriptor.elementsCount
            
            // For each element, every JsonNames alias is passed to T8.p_2.f with the element
            // index. The element's own name is passed only in case-insensitive mode; for example,
            // alias "Crimson" on element 0 of an enum is passed as "crimson", and name "Red" as
            // "red".
            repeat(elementsCount) { index ->
                val aliases = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().firstOrNull()?.names
                aliases?.forEach {
                    val key = if (ignoreCase) it.lowercase() else it
                    T8.p_2.f(names, descriptor, key, index)
                }
                
                val originalName = if (ignoreCase) descriptor.getElementName(index).lowercase() else null
                
                if (originalName != null) {
                    T8.p_2.f(names, descriptor, originalName, index)
                }
            }
            
            // When no keys were gathered, the result is emptyMap() instead of the mutable map.
            names.ifEmpty { emptyMap() }
        }

        4 -> run { InMobiBanner.a(target as InMobiBanner, argument as ByteArray) }
        5 -> run { Ao.a(target as View, argument as zo) }
        6 -> run { com.inmobi.media.c.a(target as com.inmobi.media.c, argument as s5_2) }
        7 -> run { com.inmobi.media.q_2.a(target as Context, argument as com.inmobi.media.k) }
        8 -> run { tn.a(target as View, argument as sn) }
        // Branches 9 to 12 each set one option on the same pipeline builder, taken from argument.
        9 -> run { (target as ImagePipelineExperiments.Builder).setWebpErrorLogger(argument as WebpBitmapFactory.WebpErrorLogger) }
        10 -> run { (target as ImagePipelineExperiments.Builder).setProducerFactoryMethod(argument as ImagePipelineExperiments.ProducerFactoryMethod) }
        11 -> run { (target as ImagePipelineExperiments.Builder).setWebpBitmapFactory(argument as WebpBitmapFactory) }
        12 -> run { PlatformDecoderOptions.set(target as ImagePipelineExperiments.Builder, argument as PlatformDecoderOptions) }
        
        13 -> run {
            val view = target as View
            // When the view is already attached, the callback gets the view at once; otherwise a
            // listener built from the view and callback is added to it.
            val attachedToWindow = ViewCompat.isAttachedToWindow(view)
            val callback = argument as com.moloco.sdk.internal.c
            
            if (attachedToWindow) {
                com.moloco.sdk.internal.c.a(callback, view)
            } else {
                view.addOnAttachStateChangeListener(com.moloco.sdk.internal.b_2(view, callback, view))
            }
            Unit
        }

        14 -> run { (target as MolocoInitializationListener).onMolocoInitializationStatus(argument as MolocoInitStatus) }
        // Branches 14 to 16 forward a status to a listener or detach a listener or observer that
        // was registered earlier.
        15 -> run { (target as View).removeOnAttachStateChangeListener(argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.S) }
        16 -> run { (target as Lifecycle).removeObserver(argument as LifecycleEventObserver) }
        
        17 -> run {
            val template = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c
            // Builds its result from the argument string plus the template's c and e fields.
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.b_2(
                argument as String,
                template.c,
                template.e
            )
        }

        18 -> run {
            (target as Function1<String, Any?>).invoke(argument as String)
            // The function's result is dropped; this branch always yields Unit.
            Unit
        }

        19 -> run {
            // The two string lists are filled from every group. The two lists of lists get one
            // inner list per group, added even when it is empty, so their positions line up with
            // the groups in input.c.
            val impressionList = java.util.ArrayList<String>()
            val statsList = java.util.ArrayList<String>()
            val clicksList = java.util.ArrayList<String>()
            val verificationList = java.util.ArrayList<List<String>>()
            val pixelList = java.util.ArrayList<List<String>>()
            
            val input = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k?
            
            input?.c?.forEach { group ->
                val innerClicks = java.util.ArrayList<String>()
                val innerPixels = java.util.ArrayList<String>()
                
                // Only connections whose d is null or blank are read. A connection whose e is
                // neither of the two handled model types throws NoWhenBranchMatchedException.
                group.filter { conn -> conn.d.isNullOrBlank() }.forEach { conn ->
                    when (val source = conn.e) {
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l -> {
                            source.a.d.toCollection(impressionList)
                            source.a.e?.let { tracking ->
                                tracking.b.toCollection(statsList)
                                tracking.c.toCollection(clicksList)
                            }
                            source.a.f.toCollection(innerClicks)
                        }
                        is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k -> source.a.toCollection(innerPixels)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                
                verificationList.add(innerClicks)
                pixelList.add(innerPixels)
            }
            
            // A null input or one with no groups yields empty lists throughout.
            val report = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null, statsList, clicksList)
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l(impressionList, report, verificationList, pixelList)
        }

        20 -> run {
            val view = target as View
            // Removing a listener through a ViewTreeObserver that is no longer alive throws
            // IllegalStateException, so the call is skipped in that case.
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.removeOnPreDrawListener(argument as ViewTreeObserver.OnPreDrawListener)
            }
            Unit
        }

        21 -> run {
            // The state flag is set to true before the argument callback runs, so the callback
            // already sees the new value.
            MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
            (target as MutableState<Boolean>).value = true
            (argument as o8.a_2).invoke()
            Unit
        }

        22 -> run {
            val placement = target as MaxAdView
            val response = argument as DTBAdResponse
            // The response is stored under a fixed key before loadAd starts, so the load can read
            // it. Branch 23 does the same with an error under a different key.
            placement.setLocalExtraParameter("amazon_ad_response", response)
            placement.loadAd()
        }

        23 -> run {
            val placement = target as MaxAdView
            val error = argument as AdError
            placement.setLocalExtraParameter("amazon_ad_error", error)
            placement.loadAd()
        }

        24 -> run {
            val context = target as Context
            val appId = argument as String
            // Debug mode is turned on for both SDKs only when SdkHelper reports debug or logging
            // as enabled.
            if (SdkHelper.debugEnabled || SdkHelper.logEnabled) {
                AdCardSdk.instance.setDebug(true)
                AdCardManager.downloader
                IxtafenServiceConfig.setDebug(true)
            }
            
            val channel = SdkController.channel
            AdCardManager.downloader
            
            // The app id and channel are set before AdCardManager.init runs. adCardInited becomes
            // true only after init returns without throwing.
            AdCardSdk.instance.setIxtafenAppId(appId).setChannel(channel)
            AdCardManager.init(context)
            SdkController.adCardInited = true
            
            SdkHelper.logInfo("IxtafenAdCard inited")
            Unit
        }

        25 -> run {
            val activity = target as AppCompatActivity
            val editor = with(SdkHelper) { activity.getPrefs() }.edit()
            // apply writes the preference asynchronously; the callback below runs without waiting
            // for the write to reach disk.
            editor.putBoolean("isAcceptPolicy2", true)
            editor.apply()
            
            val callback = argument as Function1<Boolean, Unit>
            callback(true)
        }

        26 -> run {
            // Class.forName throws when the class cannot be loaded, so the flag is set only when
            // the named class is found.
            Class.forName(argument as String)
            (target as Ref.BooleanRef).element = true
            Unit
        }

        27 -> run {
            val ids = argument as SectionViewHolder
            
            // Reads the first six entries of thumbnailIds, which must hold at least six ids or
            // indexing throws.
            Array(6) { index ->
                val resId = ids.thumbnailIds[index]
                (target as View).findViewById<ImageView>(resId)
            }
        }

        else -> run {
            // The list is only checked for emptiness; an empty list gives "" without reading
            // argument.
            val list = target as List<*>
            if (list.isEmpty()) "" else {
                val query = argument as G_2
                val start = query.g.indexOf('/', query.k.b.length + 3)
                
                if (start == -1) "" else {
                    val end = query.g.indexOfAny(charArrayOf('?', '#'), start, false)
                    // With no '?' or '#', everything from the slash to the end is returned.
                    if (end == -1) query.g.substring(start) else query.g.substring(start, end)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The fixed log line is written on every call, even when the intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is skipped without error, and nothing is started.
            if (intent != null) {
                activity.startActivity(intent)
            }
        }
    }
}
