/*
 * Runs one banner operation for a MaxBannerAd, chosen by the action code given at construction.
 * Codes 0 to 4 create, hide, destroy, re-gravity or reload the banner, and any other code runs a
 * retry load and clears owner.retryTask. The tasks read and write the owner's bannerView and
 * retryTask directly. The shown callers post them through runOnUiThread or the owner's main-looper
 * Handler.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class AdTask(
    private val owner: MaxBannerAd,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // 任务 0：新建 MaxAdView 并开始加载。
                val newBannerView = owner.createBannerView(owner.bannerActivity)
                // The new view starts loading before it is stored in bannerView, and it is not
                // attached to any parent here.
                newBannerView.loadAd()
                owner.bannerView = newBannerView
            }

            1 -> {
                // 任务 1：Banner 仅隐藏并停止自动刷新，不销毁实例。
                owner.bannerView?.visibility = View.GONE
                owner.bannerView?.stopAutoRefresh()
            }

            2 -> {
                // 任务 2：销毁 Banner：取消重试、停止刷新、移出父视图并清理监听。
                val retryTask = owner.retryTask
                if (retryTask != null) {
                    // Cancels the pending retry first so that no delayed action-5 task stays
                    // queued on the handler after the banner is torn down.
                    owner.mainHandler.removeCallbacks(retryTask)
                    owner.retryTask = null
                }
                owner.bannerView?.let {
                    it.stopAutoRefresh()
                    val parent = it.parent as ViewGroup?
                    if (parent != null) {
                        parent.removeView(owner.bannerView)
                    }
                    it.setListener(null)
                    it.setRevenueListener(null)
                }
                owner.bannerView = null
            }

            3 -> {
                // 任务 3：同步当前 gravity 到已挂载控件。
                val curBannerView = owner.bannerView!!
                val params = curBannerView.layoutParams as FrameLayout.LayoutParams
                params.gravity = owner.gravity
                // Reassigning the params object is what makes the view apply the new gravity.
                curBannerView.layoutParams = params
            }

            4 -> {
                // 任务 4：广告隐藏后重新加载。
                MaxBannerAdListener.dispatchHide(owner)
            }

            else -> {
                // 任务 5：触发一轮 Banner 加载。
                owner.loadBanner()
                owner.retryTask = null
            }
        }
    }
}
