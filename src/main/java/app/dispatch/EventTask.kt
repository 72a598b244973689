/*
 * Runs one deferred callback chosen by type, reading listener and payload as whatever objects that
 * branch expects. The index field is read as a row position, a gravity, a stored int or a sequence
 * number, depending on the branch. Several branches refresh one list row and then open a pattern,
 * and others pass the three fields to a static helper. A few carry their own logic: saving a
 * preference, delivering stream values, showing a banner and unlocking a palette. Objects of the
 * wrong class fail with a ClassCastException when the task runs, not when it is built.
 */
package app.dispatch

import android.app.Activity
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.profileinstaller.DeviceProfileWriter
import app.ads2.MaxBannerAd
import app.ads2.SdkHelper
import book.BookActivityListener
import book.BookFragmentListener
import book.ReleasePatternClickListener
import app.coloring.ui.SeriesPatternClickHandler
import app.logging.LogUtils
import app.brush2.CallbackAdapter
import app.stream.StreamSource
import app.util.AppConfig
import app.util2.PrefsCache
import com.adsurge.adn.d.p_2
import com.adsurge.adn.k.z_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.ixtafen.color.color.Color2Fragment
import com.ixtafen.color.color.ColorActivity
import com.ixtafen.color.data.Pattern
import com.inmobi.media.a2_2
import com.inmobi.media.ci
import com.inmobi.media.ja
import io.realm.Realm
import java.util.concurrent.CopyOnWriteArraySet

class EventTask(
        val listener: Any?,
        val payload: Any?,
        val index: Int,
        val type: Int
) : Runnable {

    /**
     * Same task with index and payload swapped in the parameter list; the Int and Any? positions
     * keep the two overloads apart.
     */
    constructor(listener: Any?, index: Int, payload: Any?, type: Int) : this(listener, payload, index, type)

    override fun run() {
        // Any type not matched below, including negatives and values above 20, runs the
        // palette-unlock branch on a Color2Fragment.
        when (type) {
            // Refreshes the row at index before opening the payload pattern; branches 1, 19 and 20
            // follow the same order on their own fragments.
            0 -> with(listener as PageClickHandler) {
                val adapter = fragment.pageAdapter
                adapter.notifyItemChanged(index)
                fragment.openPattern(payload as Pattern)
            }
            1 -> with(listener as SeriesPatternClickHandler) {
                val adapter = fragment.adapter
                adapter.notifyItemChanged(index)
                fragment.openPattern(payload as Pattern)
            }
            // Types 2 through 10 and 13 through 16 only pass the fields to static helpers, in the
            // argument order each helper takes; the casts are the only checks made here.
            2 -> a2_2.a(listener as a2_2, payload as ci, index)
            3 -> ja.a(listener as ci, payload as ja, index)
            4 -> p_2.a(listener as CopyOnWriteArraySet<*>, index, payload as p_2.a_2)
            5 -> ListenerSet.a(listener as CopyOnWriteArraySet<*>, index, payload as ListenerSet.Event<*>)
            6 -> DrmSessionEventListener.EventDispatcher.c(listener as DrmSessionEventListener.EventDispatcher, payload as DrmSessionEventListener, index)
            7 -> DeviceProfileWriter.a(listener as DeviceProfileWriter, index, payload)
            8 -> MaxAdPlacer.b(listener as MaxAdPlacer, index, payload as Collection<*>)
            9 -> com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.d(listener as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher, payload as com.google.android.exoplayer2.drm.DrmSessionEventListener, index)
            10 -> com.google.android.exoplayer2.util.ListenerSet.a(listener as CopyOnWriteArraySet<*>, index, payload as com.google.android.exoplayer2.util.ListenerSet.Event<*>)
            11 -> with(listener as PrefsCache) {
                // Stores index as an int under the payload string key; commit writes synchronously
                // on the running thread, and its boolean result is ignored.
                val editor = prefs.edit()
                editor.putInt(payload as String, index)
                editor.commit()
            }
            12 -> with(listener as StreamSource) {
                val tag = observer.javaClass.simpleName
                // The identity hash is printed in hex so that observers of the same class can be
                // told apart in the log.
                LogUtils.log(tag, "(%x) Stream received (%s): %s", System.identityHashCode(observer), index, payload)
                // An index of 1 goes to onFirst; every other index, including 0, goes to onNext.
                if (index == 1) {
                    observer.onFirst(payload)
                } else {
                    observer.onNext(payload)
                }
            }
            13 -> io.bidmachine.media3.common.util.ListenerSet.a(this.listener as CopyOnWriteArraySet<*>, this.index, this.payload as io.bidmachine.media3.common.util.ListenerSet.Event<*>)
            14 -> io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher.f(this.listener as io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher, this.payload as io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener, this.index)
            15 -> with(listener as z_2.a_2) {
                a(payload as Pair<*, *>, index)
            }
            16 -> with(listener as com.adsurge.adn.n.f.a_2) {
                a(payload as com.adsurge.adn.n.f, index)
            }
            17 -> with(listener as MaxBannerAd) {
                var v = this.bannerView
                // The banner view is created, and its load started, only on first use; later runs
                // reuse the stored view.
                if (v == null) {
                    v = createBannerView(SdkHelper.currentActivity)
                    this.bannerView = v
                    loadBanner()
                }

                var lp = v.layoutParams as FrameLayout.LayoutParams
                // A view with no parent is added to the payload activity's content with index as
                // its gravity, so after a fresh attach the gravity check below finds nothing to
                // change.
                if (v.parent == null) {
                    lp.gravity = this@EventTask.index
                    (payload as Activity).addContentView(v, lp)
                    v.bringToFront()
                    SdkHelper.logInfo("banner attach")
                }

                // An attached banner moves only when a later run passes a gravity different from
                // its current one; reassigning the params makes the change take effect.
                if (lp.gravity != this@EventTask.index) {
                    lp.gravity = this@EventTask.index
                    v.layoutParams = lp
                }

                // Every run ends with the banner visible, in front and auto-refreshing, whether it
                // was just attached or already shown.
                v.visibility = View.VISIBLE
                v.bringToFront()
                v.startAutoRefresh()
            }
            18 -> with(listener as BookActivityListener) {
                val activity = acitvity
                activity.adapter.notifyItemChanged(index)
                ColorActivity.show(activity, payload as Pattern)
                AppConfig.patternOpened = true
            }
            19 -> with(listener as BookFragmentListener) {
                val fragment = this.fragment
                fragment.adapter.notifyItemChanged(index)
                fragment.openPattern(payload as Pattern)
            }
            20 -> with(listener as ReleasePatternClickListener) {
                val fragment = this.fragment
                fragment.adapter.notifyItemChanged(index)
                fragment.openPattern(payload as Pattern)
            }
            else -> with(listener as Color2Fragment) {
                val id = payload as String?
                if (TextUtils.isEmpty(id)) {
                    return@with
                }
                val p = pattern!!
                val unlockIds = p.unlockPalettes
                var list = ArrayList<String?>()
                if (!TextUtils.isEmpty(unlockIds)) {
                    // The stored value is comma-separated, and trailing empty pieces are dropped.
                    // With "a,b" and id "b" the branch stops as a duplicate; with id "c" the
                    // joined result becomes "a,b,c".
                    list.addAll(unlockIds!!.split(",").dropLastWhile { it.isEmpty() })
                    if (list.contains(id)) {
                        return@with
                    }
                }
                list.add(id)
                val ids = TextUtils.join(",", list)
                val pattern = this.pattern
                pattern?.also {
                    it.unlockPalettes = ids
                    // The new string is set on the in-memory pattern and also passed, with this
                    // fragment, to a transaction on the default Realm.
                    Realm.getDefaultInstance().executeTransaction(CallbackAdapter(0, this, ids))
                }
                val adapter = paletteAdapter
                // Only the palette row at index is refreshed, and nothing is refreshed if the
                // adapter is null.
                adapter?.notifyItemChanged(index)
            }
        }
    }

}
