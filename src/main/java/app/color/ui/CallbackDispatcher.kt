/*
 * Bundles several unrelated callback implementations into one object that carries three untyped
 * values, target, payload and flag, and reads them differently for each callback. Each interface
 * method casts target and payload to the types that callback expects, so an instance only works
 * for the callback it was built for; a mismatched cast throws ClassCastException. Some methods
 * pass the three values and the callback's arguments on to another routine. Others do the work
 * themselves: saving a coloring snapshot and progress in a Realm transaction, padding views for
 * system bars and a display cutout, recording ad consent once the AppLovin SDK starts, and
 * retrying a task on one result code.
 */
package app.color.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.preference.PreferenceManager
import android.view.MotionEvent
import android.view.View
import androidx.arch.core.util.Function
import androidx.core.content.edit
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustThirdPartySharing
import com.applovin.impl.h5_2
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import io.realm.Realm
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import app.ads2.SdkController
import app.ads2.SdkHelper

internal class CallbackDispatcher : Realm.Transaction, Function<Any, Any>, DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>, Continuation<Any?, Any?>, SuccessContinuation<Void?, ConfigContainer>, AppLovinSdk.SdkInitializationListener, OnApplyWindowInsetsListener {

    val target: Any
    val flag: Boolean
    val payload: Any

    /**
     * The three constructors differ only in parameter order and all store the same three fields,
     * so behaviour depends on the values passed, not on which constructor was used.
     */
    constructor(target: ConfigCacheClient, flag: Boolean, payload: ConfigContainer) {
        this.target = target
        this.flag = flag
        this.payload = payload
    }

    constructor(target: Any, payload: Any, flag: Boolean) {
        this.target = target
        this.payload = payload
        this.flag = flag
    }

    constructor(flag: Boolean, target: Any, payload: Any) {
        this.flag = flag
        this.target = target
        this.payload = payload
    }

    /**
     * Casts input to h5_2 and hands it to b_2.I together with target, the MotionEvent in payload
     * and flag; a null input fails the cast.
     */
    override fun apply(input: Any?): Any {
        val flag = flag;
        val message = input as h5_2
        return com.applovin.impl.sdk.ad.b_2.I(target as com.applovin.impl.sdk.ad.b_2, payload as MotionEvent, flag, message)
    }

    /**
     * Runs inside a Realm write, so every work field set here is saved with the transaction.
     * Target must be the coloring activity, and payload must be a mutable Bitmap, or creating the
     * Canvas throws.
     */
    override fun execute(realm: Realm) {
        val activity: ColorByNumberActivity_ = target as ColorByNumberActivity_
        // A snapshot path is assigned only once per work, as a random UUID file under files/work.
        // Later saves reuse it, so each save overwrites the same JPEG.
        if (activity.work.snapshotPath == null) {
            val workDir = File(activity.filesDir, "work")
            if(!workDir.exists()) {
                workDir.mkdir()
            }
            activity.work.snapshotPath = File(workDir, UUID.randomUUID().toString()).absolutePath
        }

        val bitmap = payload as Bitmap
        val canvas = Canvas(bitmap)
        // White drawn with DST_ATOP places the bitmap over an opaque white layer, so transparent
        // pixels become white before the JPEG, which has no alpha, is written. The passed bitmap
        // is changed in place.
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.DST_ATOP)
        canvas.setBitmap(null)
        // Writes at quality 70; use closes the stream even if compress throws.
        FileOutputStream(File(activity.work.snapshotPath!!)).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)
        }

        // The filler is refreshed only when flag is set and the color view has already been
        // initialized.
        if (flag) {
            activity.colorView.colorView.apply {
                if(initialized) {
                    colorFiller.update()
                }
            }
        }
        // Done color numbers are saved as comma-joined hex, e.g. {255, 4096} gives "ff,1000". The
        // palette adapter must exist, or the !! throws.
        activity.work.note = activity.paletteAdapter!!.doneColors.joinToString(separator = ",", transform = { it.toString(16) })
        // Each recolored number is saved as key:value in hex, e.g. 16 mapped to 255 gives "10:ff".
        activity.work.category = activity.paletteAdapter!!.changeColors.entries.map {
            "${it.key.toString(16)}:${it.value.toString(16)}"
        }.joinToString(",")
        activity.work.updatedAt = System.currentTimeMillis()
        activity.work.accessFlag = 0
        // Each operation entry is written in hex with its last two digits dropped, e.g. 0x1234
        // becomes "12". An entry with fewer than three hex digits becomes an empty string.
        activity.work.folder = activity.colorView.getOperateOrder()
            .joinToString(separator = ",", transform = { it.toString(16).dropLast(2) })
    }

    /**
     * Passes target as the selector and payload as its Parameters to DefaultTrackSelector.f, along
     * with flag, the renderer index, the group and the support flags unchanged.
     */
    override fun create(rendererIndex: Int, group: TrackGroup?, formatSupport: IntArray?): List<DefaultTrackSelector.TrackInfo> {
        val parameters = payload as DefaultTrackSelector.Parameters
        val flag = flag;
        return DefaultTrackSelector.f(target as DefaultTrackSelector, parameters, flag, rendererIndex, group, formatSupport)
    }

    /**
     * Pads the view by the system bar insets and then returns CONSUMED, so child views receive no
     * insets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);

        val displayCutout = insets.displayCutout
        val flag = flag;
        // When flag is false and a cutout exists, the first cutout rectangle's height becomes the
        // top padding of the payload view. Target is a one-element IntArray holding the last
        // applied height, so padding is reset only when the height changes, e.g. a cached 0 and an
        // 84 px cutout pad the view once to 84.
        if (!flag && displayCutout != null) {
            var safeHeight = displayCutout.boundingRects[0].height()
            if(safeHeight > 0) {
                val safeHeights = target as IntArray
                if(safeHeights[0] != safeHeight) {
                    safeHeights[0] = safeHeight;
                    (payload as View).setPadding(0, safeHeight, 0, 0)
                }
            }
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Target is a no-argument callback that runs first, and only when flag is set. Payload is the
     * Application used for preferences and for the broadcast.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        val flag = flag
        val callback = target as () -> Unit
        val context = payload as Application
        if(flag) {
            callback.invoke()
        }

        val consentState = configuration.consentFlowUserGeography
        val gdpr  = consentState == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR

        val adjustSharingOption: AdjustThirdPartySharing
        var giveConsent = true

        // Reads the stored purpose-consent string; a missing key gives an empty string.
        val tcString = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("IABTCF_PurposeConsents", "")!!
        // Only strings of at least 7 characters are read, because index 6 is accessed.
        // Personalization needs '1' at indexes 2 and 3, and user data needs '1' at indexes 0 and
        // 6, e.g. "1111000" gives personalization on and user data off.
        if(tcString.isNotEmpty() && tcString.length > 6) {
            giveConsent = tcString[2] == '1' && tcString[3] == '1'
            val allowPrivacy1 = tcString[0] == '1' && tcString[6] == '1';
            adjustSharingOption = AdjustThirdPartySharing(null)
            adjustSharingOption.addGranularOption("google_dma", "eea", if (gdpr) "1" else "0")
            adjustSharingOption.addGranularOption("google_dma", "ad_personalization", if (giveConsent) "1" else "0")
            adjustSharingOption.addGranularOption("google_dma", "ad_user_data", if (allowPrivacy1) "1" else "0")
            Adjust.trackThirdPartySharing(adjustSharingOption)
        } else if (!gdpr) {
            adjustSharingOption = AdjustThirdPartySharing(null)
            adjustSharingOption.addGranularOption("google_dma", "eea", "0")
            adjustSharingOption.addGranularOption("google_dma", "ad_personalization", "1")
            adjustSharingOption.addGranularOption("google_dma", "ad_user_data", "1")
            Adjust.trackThirdPartySharing(adjustSharingOption)
        }

        // The personalization choice is stored only the first time, so later consent changes do
        // not overwrite it here.
        val sp = with(SdkHelper) { context.getPrefs() }
        if(!sp.contains("sdkx_ad_personal")) {
            sp.edit {
                putBoolean("sdkx_ad_personal", giveConsent)
            }
        }
        // Marks the SDK as started, runs any queued ad callback once and clears it so it cannot
        // run again, then sends APPLOVIN_INITIALIZED limited to this app's package.
        SdkController.isStarted = true
        SdkController.adCallback?.invoke()
        SdkController.adCallback = null
        val intent = Intent("APPLOVIN_INITIALIZED").setPackage(context.packageName)
        context.sendBroadcast(intent)
        SdkHelper.logInfo("AppLovinSdk inited")
    }

    /**
     * Passes the cache client in target, flag, the container in payload and the Void input to
     * ConfigCacheClient.a.
     */
    override fun then(input: Void?): Task<ConfigContainer> {
        val container = payload as ConfigContainer
        val flag = flag
        return ConfigCacheClient.a(target as ConfigCacheClient, flag, container , input)
    }

    /**
     * The task must have succeeded, because reading result on a failed task throws. Below API 26
     * the task is returned without being read.
     */
    override fun then(task: Task<Any?>): Any? {
        if (PlatformVersion.isAtLeastO()) {
            val code = task.result as Int
            // On result code 402, start the intent again and continue with that task
            if (code == 402) {
                val context = target as Context
                val intent = payload as Intent
                val flag = flag
                // Retries with the Context in target, the Intent in payload and flag, then chains
                // continueWith on the retried task using the two objects shown.
                val task2 = com.google.firebase.messaging.i.a(context, intent, flag)
                return task2.continueWith(
                    androidx.media3.exoplayer.offline.a_2(),
                    com.google.android.exoplayer2.extractor.flac.a_2(27)
                )
            }
        }
        // Otherwise return the original Task
        return task
    }
}
