/*
 * Routes touches from any view it is set on to one of eight handlers, picked once by kind at
 * construction. Five kinds pass the view and event to a static helper on the target's type and
 * return its result, so that helper decides whether the touch is consumed. The three inline cases
 * change dialog visibility, a toggle timestamp and an overlay's rendering mode. Each inline case
 * returns false, so the view's own touch handling still runs.
 */
package app.touch

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.callbacks3.RateDialog
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.util.adview.ApsAdViewImpl
import com.chartboost.sdk.impl.m2_2
import com.chartboost.sdk.impl.zf
import com.ixtafen.color.color.OutlineOverlay
import com.google.android.material.textfield.k
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.vungle.ads.internal.ui.view.MRAIDAdWidget

// One touch listener for several targets; kind selects which target's handling runs.
class TouchDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A kind that does not match the target's type fails at its cast, and every kind above 6
        // takes the overlay case.
        when (kind) {
            0 -> return ApsInterstitialActivity.c(target as ApsInterstitialActivity, view, event)
            1 -> {
                val dialog = target as RateDialog
                // Only the first touch swaps the views and cancels the pending action.
                if (!dialog.shown) {
                    // shown is set before the views change, so later touches skip this block while
                    // the listener stays attached.
                    dialog.shown = true
                    dialog.tipView.value.visibility = View.INVISIBLE
                    dialog.rateButton.value.visibility = View.VISIBLE
                    dialog.handView.value.visibility = View.INVISIBLE
                    dialog.handAnimator.cancel()
                }
                return false
            }
            2 -> return m2_2.a(target as zf, view, event)
            3 -> return ApsAdViewImpl.d(target as ApsAdViewImpl, view, event)
            4 -> {
                val delegate = target as k
                // Only releases act; downs and moves fall through and return false.
                if (event.action == MotionEvent.ACTION_UP) {
                    // A release outside 0..300 ms after the last toggle clears the flag first.
                    val elapsed = SystemClock.uptimeMillis() - delegate.o
                    // elapsed is negative only if o lies ahead of the current uptime. Example: a
                    // release 150 ms after o keeps m as it was, while one 500 ms after o sets m
                    // false before t() runs.
                    if (elapsed < 0L || elapsed > 300L) {
                        delegate.m = false
                    }
                    delegate.t()
                    // After t(), m is set true and o restamped, so a second release within 300 ms
                    // still sees m true when t() runs.
                    delegate.m = true
                    delegate.o = SystemClock.uptimeMillis()
                }
                return false
            }
            5 -> return AndroidWebViewContainer.a(target as AndroidWebViewContainer, view, event)
            6 -> return MRAIDAdWidget.a(target as MRAIDAdWidget, view, event)
            else -> {
                if (event.action == MotionEvent.ACTION_UP) {
                    val overlay = target as OutlineOverlay
                    // The check skips the setter when hardware acceleration is already off, so
                    // repeated releases change nothing more.
                    if (overlay.hardwareAccel) overlay.setHardwareAccel(false)
                }
                return false
            }
        }
    }

}
