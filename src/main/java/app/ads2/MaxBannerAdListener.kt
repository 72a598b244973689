/*
 * Receives MAX banner events for one banner view and forwards them to the owner's AdListener. On a
 * load or display failure it schedules a delayed retry load with exponential backoff. A successful
 * load resets the backoff and marks the owner ready, and a hidden ad posts a task that loads the
 * next ad.
 */
package app.ads2

import android.os.Handler
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

class MaxBannerAdListener(
    private val owner: MaxBannerAd,
    private val handler: Handler
) : MaxAdViewAdListener {
    /**
     * 重试计数的初始值取 owner 的 `retryBase`。
     */
    private var retryCount = owner.retryBase

    companion object {
        /**
         * Banner 隐藏后重新加载下一条广告。
         */
        fun dispatchHide(owner: MaxBannerAd) {
            owner.loadBanner()
        }
    }

    /**
     * 指数退避 + 随机抖动，指数上限为 `owner.retryLimit`。
     */
    fun scheduleRetry(error: MaxError) {
        // retryCount is read and then incremented: the first retry waits 2^2 = 4 s times
        // mapErrorCode(), plus 0 to 1999 ms of jitter, and the exponent stops growing at 6, which
        // is 64 s.
        val retryTime = TimeUnit.SECONDS.toMillis(
            2.0.pow(min(owner.retryLimit, retryCount++)).toLong()
        ) * error.mapErrorCode().toLong() + (Math.random() * 2000).toLong()

        // Replaces any pending retry, so at most one retry for this owner is queued on the
        // handler.
        owner.retryTask?.let { handler.removeCallbacks(it) }
        owner.retryTask = AdTask(owner,5).also {
            handler.postDelayed(it, retryTime)
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        // Clicks and closes pass 0.0 as the revenue.
        owner.bannerListener.onAdClicked(ad.toSdkAd(0.0))
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    // 展示失败时安排重试
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

        scheduleRetry(error)
        val errMsg = "errCode:${error.code} msg:${error.message}"
        owner.bannerListener.onAdFailedToShow(owner.adInfo,Exception(errMsg))
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
        // 广告隐藏表示: 上一条广告关闭, 更新广告内容
        val showTask = AdTask(owner,4)
        handler.post(showTask)
        owner.bannerListener.onAdClosed(ad.toSdkAd(0.0))
    }

    override fun onAdLoadFailed(adUnitId: String, errCode: MaxError) {
        scheduleRetry(errCode)
        val errMsg = "errCode:${errCode.code} msg:${errCode.message}"
        owner.bannerListener.onAdFailedToLoad(owner.adInfo,Exception(errMsg))
    }

    override fun onAdLoaded(ad: MaxAd) {
        // 广告加载完成后, 重置错误次数
        retryCount = owner.retryBase
        owner.adLoaded = true
        owner.bannerListener.onAdLoaded(ad.toSdkAd(ad.revenue))
    }

}
