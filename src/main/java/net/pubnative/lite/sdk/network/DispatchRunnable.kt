/*
 * Packs many unrelated one-shot actions into a single Runnable type. Callers post
 * DispatchRunnable(target, kind), as AppOpenAdController.show does with runOnUiThread and the
 * MainFragment branch does with its handler, and run performs only the branch for kind. Branches
 * read and write shared static state such as AdCardManager.commonParams and ImagenActivity's
 * prompt collections.
 */
package net.pubnative.lite.sdk.network

import android.app.FragmentManager
import android.renderscript.Allocation
import android.renderscript.Element
import android.view.View
import app.adcard.AdCardManager
import app.adcard.AdCardShower
import app.adcard.AdCardTask
import app.ads2.AppOpenAdController
import app.ads2.AppOpenAdManager
import app.ads2.AppOpenFullScreenCallback
import app.ads2.SdkHelper
import com.ixtafen.util.RenderScriptFactory
import book.VideoAdListener
import app.util2.TaskDispatcher
import com.ixtafen.color.Callback2
import com.ixtafen.color.MainActivity
import com.ixtafen.color.ai.ImagenActivity
import com.ixtafen.color.create.BitmapTracer
import com.ixtafen.color.main.AllFragment
import com.ixtafen.color.main.MainFragment
import com.ixtafen.color.popup.PopupFragment
import com.ixtafen.color.popup.PopupType
import com.ixtafen.renderscript.ScriptC_adaptive
import com.ixtafen.renderscript.ScriptC_threshold
import com.google.android.material.carousel.CarouselLayoutManager
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector
import metadata.FeedbackState
import messaging.ValueHolder
import net.pubnative.lite.sdk.views.PNAPIContentInfoView
import net.pubnative.lite.sdk.views.PNWebView
import org.apache.commons.io.IOUtils
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import v4.BoundedMap
import v4.KeyWriter

/**
 * Runs one action on target, chosen by kind. target must be the type that branch casts to, or run
 * throws ClassCastException. Any kind above 16 falls to the MainFragment branch.
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val target = this.target
        when (kind) {
            0 -> PNHttpClient.a(target as PendingRequest)
            1 -> (target as PNAPIContentInfoView).closeLayout()
            2 -> (target as PNWebView).destroy()
            3 -> (target as com.adsurge.adn.o.c).j()
            // AppOpenAdController.show posts this kind only after finding the ad ready.
            4 -> (target as AppOpenAdController).appOpenAd.showAd()
            5 -> {
                // Each entry is merged into commonParams under the AdCardManager class lock and
                // then the map's own lock, both taken again for every entry. A null value removes
                // the key, any other value is stored as its toString(), and a non-String key
                // throws ClassCastException.
                for (entry in (target as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value = entry.value
                    synchronized(AdCardManager::class.java) {
                        val map: MutableMap<String, String> =
                            AdCardManager.commonParams
                        synchronized(map) {
                            if (value == null) {
                                map.remove(key)
                            } else {
                                map[key] = value.toString()
                            }
                        }
                    }
                }
                val requireActivity = SdkHelper.requireActivity()
                val adCardShower = AdCardShower(requireActivity)
                // With configDisabled set, the card shows at once using the cached config's
                // isAvailable, or as unavailable when there is no config; otherwise the check is
                // handed to an AdCardTask run by TaskDispatcher.
                if (AdCardManager.configDisabled) {
                    val cardConfig = AdCardManager.config
                    if (cardConfig != null) {
                        adCardShower.showCard(cardConfig.isAvailable(requireActivity))
                    } else {
                        adCardShower.showCard(false)
                    }
                } else {
                    TaskDispatcher.execute(
                        AdCardTask(
                            requireActivity,
                            adCardShower
                        )
                    )
                }
            }

            6 -> {
                target as AppOpenAdManager
                // The callback and isShowing are set before show so they are in place when the
                // first full-screen event arrives; a null ad throws NullPointerException at the
                // !!.
                target.ad!!.fullScreenContentCallback = AppOpenFullScreenCallback(target)
                target.isShowing = true
                target.ad!!.show(target.hostActivity)
            }

            7 -> ViewTreeInspector.a(target as ViewTreeInspector);

            // Loads prompts.csv, whose first row names a column for each language, collects the
            // prompts for the device language with the en column as fallback, and maps each prompt
            // to its en text.
            8 -> {
                val language = "zh"
                val lineSep = "\n"
                val commaSep = ","
                target as ImagenActivity
                try {
                    // Pattern.split drops trailing empty entries like String.split in Java
                    val prompts = lineSep.toPattern().split(target.assets.open("prompts.csv").use { IOUtils.toString(it) })
                    val indexRow = commaSep.toPattern().split(prompts[0])
                    val localLanguage = Locale.getDefault().toLanguageTag().lowercase(Locale.getDefault())
                    val language2 = Locale.getDefault().language.lowercase(Locale.getDefault())
                    val fallbackIndex = indexRow.indexOf("en")
                    var index = fallbackIndex
                    // A zh device picks zh_hant when its tag contains hant and zh otherwise, e.g.
                    // the tag zh-Hant-TW gives zh_hant. Any other language is matched exactly,
                    // only among columns after en, and keeps en when nothing matches, e.g. fr
                    // picks a fr column.
                    if (language2.startsWith(language)) {
                        index = indexRow.indexOf(if (localLanguage.contains("hant")) "zh_hant" else language)
                    } else {
                        for (i in (fallbackIndex + 1) until indexRow.size) {
                            if (indexRow[i] == language2) {
                                index = i
                                break
                            }
                        }
                    }
                    val allPrompts = mutableListOf<String>()
                    // Row 0 is the header, so data starts at row 1; each row needs fields at both
                    // index and fallbackIndex.
                    for (i in 1 until prompts.size) {
                        val line = commaSep.toPattern().split(prompts[i])
                        allPrompts.add(line[index])
                        ImagenActivity.promptTranslations[line[index]] = line[fallbackIndex]
                    }
                    // The prompts are gathered first and added under one lock, so code that
                    // synchronizes on randomPrompts sees either none or all of this batch.
                    synchronized(ImagenActivity.randomPrompts) { ImagenActivity.randomPrompts.addAll(allPrompts) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // The adapter's activity must implement Callback2, which receives onComplete.
            9 -> ((target as VideoAdListener).holder.owner.adapter.activity as Callback2).onComplete()
            10 -> (target as com.adsurge.adn.v.c).k()
            11 -> (target as com.adsurge.adn.v.h).e()
            12 -> {
                // Creates RenderScript state for the tracer: a one-element U32 allocation serves
                // as the threshold script's blackCountOut, and the adaptive script gets 25 equal
                // coefficients of 1/25 = 0.04 that sum to 1.
                val tracer = target as BitmapTracer
                val script  = RenderScriptFactory.create(tracer.context)
                tracer.renderScript = script
                tracer.countAllocation =
                    Allocation.createSized(script, Element.U32(script), 1)
                tracer.thresholdScript = ScriptC_threshold(tracer.renderScript)
                tracer.adaptiveScript = ScriptC_adaptive(tracer.renderScript)
                tracer.thresholdScript.set_blackCountOut(tracer.countAllocation)
                val coefficients = FloatArray(25)
                Arrays.fill(coefficients, 1.0f / coefficients.size.toFloat())
                tracer.adaptiveScript.set_gMean(4)
                tracer.adaptiveScript.set_gCoeffs(coefficients)
                // ready turns true only after the scripts and the allocation are assigned; the
                // message handler is attached after that.
                tracer.ready.set(true)
                tracer.renderScript.setMessageHandler(RenderScriptFactory.getMessageHandler());
            }
            13 -> (target as CarouselLayoutManager).a()
            14 -> {
                // Clears extra, then under the holder's lock takes a map snapshot only when the
                // reference is marked and unmarks it, so a second run before the next mark writes
                // nothing; the write itself happens outside the lock.
                val holder = target as ValueHolder
                val atomic = holder.extra as AtomicReference<Any?>
                atomic.set(null)

                val snapshot = synchronized(holder) {
                    val marked = holder.data as AtomicMarkableReference<BoundedMap>
                    if (marked.isMarked) {
                        val r = marked.reference.toMap()
                        marked.set(marked.reference, false)
                        r
                    } else null
                }
                if(snapshot != null) {
                    // The write needs holder.holder to be a FeedbackState whose writer is a
                    // KeyWriter and whose id is a String.
                    val state = holder.holder as FeedbackState
                    (state.writer as KeyWriter).write(state.id as String, snapshot, holder.closed)
                }
            }
            15 -> {
                val reference = (target as AllFragment).guide.targetViewRef
                // Nothing happens when targetViewRef is null or its get() returns null.
                val view = if (reference != null) reference.get() else null
                view?.performClick()
            }

            16 -> PopupFragment.showPopup(PopupType.USE_TICKET, target as FragmentManager)

            else -> {
                (target as MainFragment).let {
                    // Re-posts itself with kind 17 every 600 ms until collectTags is non-empty,
                    // then hides the loading state.
                    if (it.collectTags().isEmpty()) {
                        it.handler.postDelayed(net.pubnative.lite.sdk.network.DispatchRunnable(it, 17), 600L)
                    } else {
                        (it.activity as MainActivity).showLoading(false)
                    }
                }
            }
        }
    }
}
