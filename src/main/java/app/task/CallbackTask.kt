/*
 * Runs one deferred action chosen by type, casting target and argument to whatever that branch
 * needs; the wrong objects fail with a ClassCastException when run. Most branches pass the pair to
 * a single method. Type 0 forces a highest-priority upload and releases its latch even when the
 * upload throws. Type 3 runs background work and posts type 4 with the result. Type 10 finishes
 * setting up the coloring screen and shows its one-time video tutorial.
 */
package app.task

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.app.AlertDialog
import app.activity.ActivityUtils
import app.auth.TokenEvent
import app.banner.BannerEvent
import app.brush.Brush
import app.callbacks2.PopupCloseListener
import app.color.ui.ActivityActionRunnable
import app.color.ui.ArtworkRecord
import app.color.ui.ResourceIds
import app.color.ui.LoopingPreparedListener
import app.color.ui.MultiClickListener
import app.coloring.ui.SeriesPatternClickHandler
import app.dispatch.ActionDispatcher
import app.events.Event
import app.flow.EventSink
import app.logs.Logs
import prefs.PrefsUtil as PrefsUtils
import app.callbacks.DispatchRunnable
import app.token.impl.DefaultTokenResult
import app.tokens.TokenListener
import app.transport.Priority
import app.transport.runtime.TransportImpl
import app.transport.runtime.TransportRuntime
import app.util.AppHelper
import app.util.DismissDispatcher
import com.ixtafen.color.data.Pattern
import com.ixtafen.color.widget.MyVideoView
import com.ixtafen.colorbynumber.ColorByNumberActivity_
import com.facebook.appevents.aam.MetadataViewObserver
import com.inapp.incolor.R
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.D1_2
import com.inmobi.media.Dk
import com.inmobi.media.J5_2
import com.inmobi.media.Jj
import com.inmobi.media.V1
import com.inmobi.media.W1_2
import com.inmobi.media.ci
import com.inmobi.media.eh
import com.inmobi.media.fh
import com.inmobi.media.gk
import com.unity3d.services.store.core.api.Store
import com.vungle.ads.internal.persistence.FilePreferences
import io.realm.Realm
import kotlin.jvm.functions.Function1
import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker
import java.util.concurrent.CountDownLatch

class CallbackTask(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            // Forces an upload at highest priority only when transport is a TransportImpl; any
            // other transport is logged as a warning when that level is enabled.
            0 -> with(target as ReportUploader) {
                // Any exception inside is swallowed, so the latch countdown after the try still
                // runs and a thread waiting on it is released whether or not the upload started.
                try {
                    val executor = transport
                    val priority = Priority.HIGHEST
                    if (executor is TransportImpl) {
                        val context = executor.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.upload(context, 1)
                    } else {
                        val tag = Logs.getTag("ForcedSender")
                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", executor))
                        }
                    }
                } catch (e: Exception) {
                    // ignore
                }
                (argument as CountDownLatch).countDown()
            }
            1 -> (target as EventSink).send(argument as Event)
            2 -> (target as PopupCloseListener).fragment.performCheckIn(argument as TextView)
            3 -> with(target as Brush) {
                // Posts DispatchRunnable type 4 before the work starts and runs doInBackground on
                // whatever thread runs this task. It then posts type 4 of this class, so
                // onPostExecute gets the result through the handler.
                handler.post(DispatchRunnable(this, 4))
                val r = doInBackground(argument as Array<Any?>)
                handler.post(CallbackTask(4, this, r))
            }
            // Receives the result posted by type 3, on the handler's thread.
            4 -> (target as Brush).onPostExecute(argument)
            5 -> MetadataViewObserver.a(target as View, argument as MetadataViewObserver)
            6 -> with(target as SeriesPatternClickHandler) {
                fragment.openPattern(argument as Pattern)
            }
            // Types 7 and 8 both pass on only the token, each from a different event class.
            7 -> with(target as TokenListener) {
                val event = argument as DefaultTokenResult
                onTokenChange(event.token)
            }
            8 -> with(target as TokenListener) {
                val event = argument as TokenEvent
                onTokenChange(event.token)
            }
            9 -> with(target as MyVideoView) {
                createMediaPlayer(argument as SurfaceTexture)
            }
            10 -> with(target as ColorByNumberActivity_) {
                // Shows the hint count and attaches the adapter. The wave level is filled cells
                // over the number of default colors, so 30 of 120 gives 0.25; an empty color list
                // gives a non-finite float rather than an exception.
                val count = hints
                hintCount.text = count.toString()
                recyclerView.adapter = adapter
                waveView.setWaterLevelRatio(colorView.colorView.fillCount.toFloat() / colorView.defaultColors.size)
                updateState(false)
                colorView.colorView.gestureDetector.listeners.add(this)

                // After 600 ms the activity runs its action 11.
                handler.postDelayed(ActivityActionRunnable(this, 11), 600L)

                // The tutorial dialog is built on the argument activity, which need not be the
                // same instance as target.
                with(argument as ColorByNumberActivity_) {
                    val key = "colorByNumberTutorialShown"
                    // The shown flag is written before the dialog is built, so the tutorial is
                    // attempted at most once while that preference is kept.
                    if (!PrefsUtils.getBoolean(this, key, false)) {
                        PrefsUtils.putBoolean(this, key, true)

                        if (!ActivityUtils.isDestroyed(this)) {
                            val videoView = LayoutInflater.from(this).inflate(R.layout.dialog_video_turtorials2, null)
                            val dialog = AlertDialog.Builder(this)
                                    .setView(videoView)
                                    .create()

                            // The three view ids pair by position with ResourceIds.ids, so that
                            // array needs at least three entries.
                            val videoIds = intArrayOf(R.id.video1, R.id.video2, R.id.video3)
                            val videos = arrayOfNulls<MyVideoView>(videoIds.size)
                            // A one-element array serves as a mutable counter, shared by the
                            // next-button listener and the dismiss listener together with the
                            // video array.
                            val clickIndex = intArrayOf(0)
                            for (i in videoIds.indices) {
                                val video = videoView.findViewById<MyVideoView>(videoIds[i])
                                // Each video points at a packaged resource through an
                                // android.resource URI built from the app package and its id.
                                val uri = Uri.parse("android.resource://" + packageName + "/" + ResourceIds.ids[i])
                                video.setVideoURI(uri)
                                video.setZOrderOnTop(true)
                                video.setOnPreparedListener(LoopingPreparedListener())
                                videos[i] = video
                            }
                            val viewAnimator = videoView.findViewById<ViewAnimator>(R.id.viewAnimator)
                            val next = videoView.findViewById<TextView>(R.id.next)
                            next.setOnClickListener(MultiClickListener(clickIndex, videos, dialog, viewAnimator, next, 0))
                            dialog.setOnDismissListener(DismissDispatcher(2, videos, clickIndex))
                            AppHelper.showDialogSafely(dialog, false)
                        }
                    }
                }
            }
            11 -> with(target as Realm) {
                // Runs ActionDispatcher type 5 on the record inside a transaction on this Realm.
                executeTransaction(ActionDispatcher(5, this, argument as ArtworkRecord))
            }
            // Types 12 through 28 and the final branch only pass target and argument to static
            // helpers, each cast to the class that helper takes.
            12 -> {
                Store.a(target as Int?, argument as String)
            }
            13 -> {
                FilePreferences.a(target as FilePreferences, argument as HashMap<String, String?>)
            }
            14 -> {
                InMobiBanner.a(target as InMobiBanner, argument as BannerEvent)
            }
            15 -> {
                ReportingController.b(target as ReportingController, argument as ReportingEvent)
            }
            16 -> {
                ReportingController.a(target as ReportingController, argument as ReportingTracker)
            }
            17 -> {
                D1_2.a(target as Context, argument as D1_2)
            }
            // Types 18 to 22 all call Dk.a and differ only in the argument class.
            18 -> {
                Dk.a(target as Dk, argument as gk)
            }
            19 -> {
                Dk.a(target as Dk, argument as String)
            }
            20 -> {
                Dk.a(target as Dk, argument as InMobiAdRequestStatus)
            }
            21 -> {
                Dk.a(target as Dk, argument as V1)
            }
            22 -> {
                Dk.a(target as Dk, argument as AdMetaInfo)
            }
            23 -> {
                J5_2.a(target as Map<*, *>, argument as Context)
            }
            24 -> {
                J5_2.a(target as Int?, argument as Context)
            }
            25 -> {
                J5_2.b(target as WindowInsets, argument as Context)
            }
            26 -> {
                Jj.a(target as Intent, argument as Context)
            }
            27 -> {
                W1_2.a(target as W1_2, argument as RelativeLayout)
            }
            28 -> {
                ci.d(target as ci, argument as String)
            }
            else -> {
                // Any type other than 0 to 28 lands here and must carry a Function1 target.
                fh.a(target as Function1<Any?, Unit>, argument as eh)
            }
        }
    }

}
