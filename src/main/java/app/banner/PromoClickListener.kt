/*
 * Sets the shared flag to true on click, then opens SurveyDialog with a SurveyClosedCallback. That
 * callback receives the host adapter, the items, the state, both pagers, the mode and the same
 * flag, so it sees the flag already set.
 */
package app.banner

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.ixtafen.color.SurveyDialog
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.SurveyClosedCallback
import kotlin.jvm.internal.Ref

class PromoClickListener(
    val flag: Ref.BooleanRef,
    val view: View,
    val host: HomeAdapter,
    items: ArrayList<out Any>,
    val state: Ref.IntRef,
    val pager: ViewPager,
    val secondPager: ViewPager,
    val mode: BannerAdapter,
) : View.OnClickListener {
    val items: List<Any?> = items

    override fun onClick(v: View) {
        flag.element = true
        SurveyDialog.show(view.context, SurveyClosedCallback(host, items, state, pager, secondPager, mode, flag))
    }
}
