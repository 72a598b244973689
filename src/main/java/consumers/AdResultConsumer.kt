package consumers

import android.widget.FrameLayout
import app.ads2.MaxBannerAd
import kotlin.jvm.internal.Ref

/**
 * A one-argument callback whose job is picked by [kind]. Kind 14: the result of a banner's show
 * after its gravity changed; when [target] (a flag) says the gravity is new, the attached banner
 * view of [argument] (a MaxBannerAd) takes it in its layout params.
 */
class AdResultConsumer(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // Kind 15: the home screen's theme row receives one page list per requested theme, in
            // the order of the home adapter's theme names, whose keys are the titles.
            15 -> {
                val adapter = target as app.banner.ThemeAdapter
                @Suppress("UNCHECKED_CAST")
                adapter.themes = result as List<List<com.ixtafen.color.data.Pattern>>
                adapter.titles = (argument as app.banner.HomeAdapter).categoryNames.keys.toList()
                adapter.notifyDataSetChanged()
            }
            14 -> {
                val ad = argument as MaxBannerAd
                if ((target as Ref.BooleanRef).element) {
                    val view = ad.bannerView ?: return
                    view.post {
                        val lp = view.layoutParams as FrameLayout.LayoutParams
                        lp.gravity = ad.gravity
                        view.layoutParams = lp
                    }
                }
            }
        }
    }
}
