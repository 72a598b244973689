/*
 * Executes one deferred action, picked by the integer kind, against a single captured object cast
 * to the type that kind expects; a mismatched pair throws ClassCastException when run. The app's
 * own kinds reload or finish screens, advance a pager, dismiss dialogs, start video or settle a
 * side sheet. Many other kinds only hand the object to a static helper on a library class. Any
 * kind outside 0 to 28 falls to the final branch, which expects a RippleHostView.
 */
package app.callbacks

import androidx.compose.material.ripple.RippleHostView
import androidx.customview.widget.ViewDragHelper
import androidx.viewpager.widget.ViewPager

import app.brush.Brush
import app.callbacks2.TouchHandler
import app.callbacks3.RateDialog
import app.sidesheet.SheetSettle
import app.ui2.ChoiceButtonClick
import feedback.ui.FeedbackInAppDialog

import com.adsurge.adn.d.u_2
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.ixtafen.color.photo.PhotoActivity
import com.ixtafen.color.photo.PhotoEditActivity
import com.ixtafen.color.widget.ContextMenu
import com.ixtafen.color.widget.MyVideoView
import com.facebook.appevents.suggestedevents.ViewObserver
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0_2
import com.inmobi.media.D4_2
import com.inmobi.media.M8
import com.inmobi.media.Q5_2
import com.inmobi.media.Sn
import com.inmobi.media.W1_2
import com.inmobi.media.ci
import com.inmobi.media.hi
import com.inmobi.media.mo
import com.inmobi.media.z2_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.chartboost.sdk.impl.fj
import com.chartboost.sdk.impl.rb
import com.chartboost.sdk.impl.xj

// Runs one deferred action, chosen by kind, on the captured object.
class DispatchRunnable constructor(
    val delegate: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (delegate as PhotoActivity).reload()
            1 -> (delegate as PhotoEditActivity).finish()
            // Advances the pager by one page by incrementing currentItem.
            2 -> (delegate as ViewPager).run { currentItem++ }
            3 -> (delegate as TouchHandler).dialog.dismiss()
            // This kind does nothing beyond the cast.
            4 -> (delegate as Brush).let {}
            5 -> ViewObserver.a(delegate as ViewObserver)
            6 -> ApsInterstitialActivity.b(delegate as ApsInterstitialActivity)
            7 -> (delegate as ContextMenu).notifyPrintRequested()
            8 -> (delegate as MyVideoView).start()
            9 -> (delegate as SheetSettle).run {
                // pending is cleared first. While continueSettling(true) reports that the drag
                // helper is still moving, settle(state) is called again to keep stepping. Once it
                // stops, or when there is no helper, f(state) is called only if field i equals 2.
                pending = false
                val behavior: SideSheetBehavior<*> = sheet as SideSheetBehavior<*>
                val helper: ViewDragHelper? = behavior.j
                if (helper != null && helper.continueSettling(true)) {
                    settle(state)
                } else if (behavior.i == 2) {
                    behavior.f(state)
                }
            }
            10 -> (delegate as RateDialog).dismiss()
            11 -> com.chartboost.sdk.impl.d.a(delegate as com.chartboost.sdk.impl.d)
            12 -> fj.a(delegate as fj)
            13 -> rb.a(delegate as rb)
            14 -> xj.j(delegate as xj)
            15 -> InMobiAudio.a(delegate as InMobiAudio)
            16 -> A0_2.a(delegate as A0_2)
            17 -> D4_2.a(delegate as D4_2)
            // M8.a receives the object cast as Q5_2, not as M8.
            18 -> M8.a(delegate as Q5_2)
            19 -> Sn.c(delegate as Sn)
            20 -> W1_2.a(delegate as W1_2)
            21 -> ci.a(delegate as ci)
            22 -> hi.a(delegate as hi)
            23 -> mo.a(delegate as mo)
            24 -> z2_2.a(delegate as z2_2)
            25 -> (delegate as FeedbackInAppDialog).dismiss()
            // Calls toggleSceneList with false on the button's page.
            26 -> (delegate as ChoiceButtonClick).page.toggleSceneList(false)
            27 -> (delegate as u_2.c).c()
            28 -> LevelPlayNativeAd.c(delegate as LevelPlayNativeAd)
            else -> RippleHostView.a(delegate as RippleHostView)
        }
    }
}
