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
