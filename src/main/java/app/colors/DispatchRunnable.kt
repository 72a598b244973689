/*
 * Runs one of many small deferred actions through a single Runnable: the `kind` given at
 * construction picks a branch in `run()`, and that branch casts `target` and `arg` to the types it
 * needs. Some branches do the work inline, such as releasing permits after a task, setting thread
 * priority, handing a callable's outcome to a handler, or one-shot provider hand-off. The other
 * branches only forward the pair to a static or instance method elsewhere. No state is kept
 * between runs beyond what the targets themselves hold.
 */
package app.colors

import ad.card.model.CardItem
import ad.card.view.PageSelectionListener
import android.app.Fragment
import android.content.Intent
import android.graphics.Bitmap
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.StrictMode
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.adcard.ForwardingAdListener
import app.ai.generation.ImageApi
import app.session.MultiTaskHandler
import app.util.PatternImages
import book.ReleasePatternClickListener
import com.adsurge.adn.a.H_2
import com.ixtafen.color.ai.WorkAdapter
import com.ixtafen.color.data.Pattern
import com.ixtafen.nopaint.PaintView
import com.safedk.android.utils.Logger
import components.OptionalProvider
import components.ProviderSet
import concurrent.PriorityTask
import executors.Gate
import futures.PendingFuture
import com.ixtafen.color.util.IntentUtils
import inject.ValueProvider
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

/**
 * `target` and `arg` must have the types the chosen branch casts them to, or `run()` throws
 * ClassCastException; any `kind` above 28 falls to the last branch.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val arg: Any?) : Runnable {

    /**
     * While `set.values` is null, the provider is queued in `pending` unresolved; once a list
     * exists, `provider.get()` is called at once and its result appended.
     */
    private fun deliverResult() {
        val set = target as ProviderSet
        val provider = arg as ValueProvider
        // Locking on `set` makes the null check and the add a single step for other code that
        // synchronizes on the same set; `provider.get()` runs while that monitor is held.
        synchronized(set) {
            val values = set.values
            if (values == null) {
                set.pending.add(provider)
            } else {
                values.add(provider.get())
            }
        }
    }

    override fun run() {
        when (kind) {
            // The permit is released only after the task returns normally, so at most as many of
            // these tasks run at once as the semaphore allows.
            0 -> {
                val executor = target as ArrayIteratorSource
                (arg as Runnable).run()
                executor.permits.release()
            }
            1 -> {
                // The timestamp is taken before the task runs, so it marks when the task started,
                // in epoch milliseconds.
                val listener = target as TextureApplyListener
                listener.lastRunTime = Date().time
                (arg as Runnable).run()
            }
            2 -> {
                val key = target as DocumentKey
                (arg as Runnable).run()
                key.permits.release()
            }
            3 -> com.mbridge.msdk.config.component.pipeline.a_2.c(
                target as com.mbridge.msdk.config.component.pipeline.a_2,
                arg as com.mbridge.msdk.config.component.base.b_2
            )
            4 -> androidx.work.impl.workers.ConstraintTrackingWorkerLambdas.b(target as ConstraintTrackingWorker, arg as PendingFuture)
            // Kinds 5 to 9 each pass one type of media metrics event to the matching overload of
            // `a` on the same kind of target.
            5 -> (target as com.adsurge.adn.l.e).a(arg as NetworkEvent)
            6 -> (target as com.adsurge.adn.l.e).a(arg as PlaybackStateEvent)
            7 -> (target as com.adsurge.adn.l.e).a(arg as PlaybackErrorEvent)
            8 -> (target as com.adsurge.adn.l.e).a(arg as TrackChangeEvent)
            9 -> (target as com.adsurge.adn.l.e).a(arg as PlaybackMetrics)
            10 -> {
                val item = arg as CardItem
                val pager = target as PageSelectionListener
                try {
                    // short delay before reporting the selected card
                    Thread.sleep(300L)
                    // With no listener set, the selected item is dropped after the wait.
                    val listener = pager.dialog.adListener
                    if (listener != null) {
                        (listener as ForwardingAdListener).onAdSelect(item)
                    }
                } catch (e: InterruptedException) {
                    // An interrupt during the 300 ms sleep skips the report entirely, and the
                    // stack trace is the only trace of it.
                    e.printStackTrace()
                }
            }
            11 -> (target as com.adsurge.adn.m.e.a_2).b(arg as String)
            12 -> com.adsurge.adn.m.k.a(target as com.adsurge.adn.m.f.d, arg as com.adsurge.adn.m.f.a_2)
            13 -> {
                val view = target as PaintView
                val latch = arg as CountDownLatch
                // Any running animation is ended before the latch opens, so a thread waiting on
                // the latch sees the animator already finished; `countDown` runs even when there
                // is no animator.
                val colorView = view.colorView
                val animator = colorView.animator
                animator?.end()
                latch.countDown()
            }
            14 -> {
                val owner = target as LifecycleOwner
                val view = arg as PaintView
                owner.lifecycle.addObserver(view)
            }
            15 -> (target as com.adsurge.adn.n.c.e).b(arg as com.adsurge.adn.a.m_2)
            16 -> {
                // One-shot hand-off: the check needs the delegate still to be the `EMPTY`
                // sentinel, so a second call throws IllegalStateException.
                val provider = target as OptionalProvider
                val delegate = arg as ValueProvider
                if (provider.delegate !== OptionalProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared and the delegate set under one lock,
                // then the handler is called after the lock is released.
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = delegate
                    current
                }
                handler!!.handle(delegate)
            }
            17 -> deliverResult()
            18 -> HyBidAdvertisingId.b(target as HyBidAdvertisingId, arg as HyBidAdvertisingId.Listener)
            19 -> PNBitmapDownloader.a(target as PNBitmapDownloader, arg as Bitmap)
            20 -> PNBitmapDownloader.b(target as PNBitmapDownloader, arg as Exception)
            21 -> HyBidEndCardView.b(target as HyBidEndCardView, arg as CloseButtonListener)
            22 -> {
                val task = target as PriorityTask
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the task, and both stay in force on that thread after it returns.
                android.os.Process.setThreadPriority(task.priority)
                val policy: StrictMode.ThreadPolicy? = task.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (arg as Runnable).run()
            }
            23 -> {
                val callable = target as Callable<*>
                val handler = arg as MultiTaskHandler
                // Any Exception from `call()`, or one thrown by `setTaskResult`, goes to
                // `setTaskError`; Errors are not caught.
                try {
                    val result = callable.call()
                    handler.setTaskResult(result)
                } catch (e: Exception) {
                    handler.setTaskError(e)
                }
            }
            24 -> {
                val task = arg as Runnable
                val gate = target as Gate
                val semaphore = gate.semaphore as Semaphore
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    gate.scheduleNext()
                }
            }
            25 -> (target as com.adsurge.adn.q.A_2).b(arg as com.adsurge.adn.x.A_2)
            26 -> com.adsurge.adn.q.v_2.a_2.a(target as com.adsurge.adn.d.j_2, arg as com.adsurge.adn.q.v_2)
            27 -> {
                val jobId = arg as String
                val adapter = target as WorkAdapter
                try {
                    // The check uses the adapter store's uid together with the job id taken from
                    // `arg`.
                    ImageApi.fetchOrDeleteImage(adapter.store.getUid(), jobId)
                } catch (e: Exception) {
                    // failures of the status check are ignored
                }
            }
            28 -> {
                val pattern = arg as Pattern
                val fragment = (target as ReleasePatternClickListener).fragment
                try {
                    // The wallpaper is rendered before the wallpaper screen is opened; any
                    // Throwable from either step stops the rest and is only printed.
                    PatternImages.renderWallpaper(fragment.activity, pattern)
                    safedkFragmentStartActivity(fragment, IntentUtils.myWallPaper(fragment.activity))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            else -> (target as com.adsurge.adn.v.c.a_2).b(arg as H_2)
        }
    }

    companion object {
        @JvmStatic
        fun safedkFragmentStartActivity(fragment: Fragment, intent: Intent?) {
            // The call is logged before the null check, so it is logged even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
