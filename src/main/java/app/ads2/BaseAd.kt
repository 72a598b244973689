/*
 * Base for ads that keeps a one-shot result callback, a priority used to rank ads and a
 * main-looper Handler, while subclasses supply readiness and display.
 */
package app.ads2

import android.app.Activity
import android.os.Handler
import app.ads2.SdkHelper.isNonEmpty
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult

abstract class BaseAd(
    val activity: Activity,
    val adUnitId: String,
    val listener: AdListener,
    val priceList: List<Pair<Double, String>>?
) {
    /**
     * 重试退避的起始指数与指数上限。
     */
    val retryBase = 2
    val retryLimit = 6

    // 维护当前广告实体的结果回调
    var resultCallback: ((AdResult) -> Unit)? = null
    var priority = 0.0
    val mainHandler = Handler(activity.mainLooper)
    var active = true

    init {
        // 读取 SDK 状态并校验 adUnitId，结果均未使用
        SdkHelper.sdkReady
        adUnitId.isNonEmpty()
    }

    abstract fun isReady(): Boolean
    abstract fun show(result: ((AdResult) -> Unit)?)

    fun comparePriority(other: BaseAd): Int {
        return when {
            // Readiness outranks priority: a ready ad compares greater than an unready one
            // whatever their priorities are.
            isReady() && !other.isReady() -> 1
            !isReady() && other.isReady() -> -1
            priority > other.priority -> 1
            priority < other.priority -> -1
            else -> 0
        }
    }

    fun notifyResult(adResult: AdResult) {
        resultCallback?.invoke(adResult)
        // Cleared after the call, so each callback receives at most one result.
        resultCallback = null
    }

    fun getWinningAdUnitId() : String {
        if(priceList.isNullOrEmpty()) return adUnitId
        if(priority == 0.0) return priceList[0].second
        // Walks back from the last entry and returns the first whose price is below priority: with
        // [(1.0,a),(2.0,b),(3.0,c)] and priority 2.5 it returns b, and with 0.5 it falls through
        // to adUnitId.
        for(index in priceList.indices.reversed()){
            val curKey = priceList[index]
            if(priority > curKey.first) return curKey.second
        }
        return adUnitId
    }
}
