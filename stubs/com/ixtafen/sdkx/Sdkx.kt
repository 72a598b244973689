// Stand-in for the maker's SdkX API (com.ixtafen.sdkx), which is outside code not in the tree:
// the types and entry points that the app's ad layer (app/ads2, ads/, com/ixtafen/ads) implements
// and that the rest of the app calls, written from those callers. The app's own objects
// (app.ads2.AdsManager, app.ads2.SdkController) are injected at start and do the work.
@file:JvmName("SdkxKt")

package com.ixtafen.sdkx

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

enum class AdType { VIDEO, INTERSTITIAL, BANNER, SPLASH, NATIVE, OTHER }

enum class AdResult { FAIL, COMPLETE, REWARD }

enum class EventEndPoint { YF, ADJUST, FIREBASE, UMENG }

enum class LaunchAction { CHECK_PERMISSIONS, SHOW_POLICY, LOGIN, CHECK_REAL_NAME, CHECK_GAME_TIME }

/** Marks the SDK's internal entry points. */
@Retention(AnnotationRetention.BINARY)
annotation class InternalApi

data class AdRevenue(val value: Double, val currencyCode: String)

data class Ad(
    val type: AdType,
    val networkName: String,
    val adUnitId: String,
    val revenue: AdRevenue? = null,
    val rawInfo: Any? = null
)

data class NativeAdParams(val visible: Boolean, val layoutId: Int)

data class Purchase(
    val type: String,
    val skuId: String,
    val price: String,
    val priceMicros: Long,
    val currencyCode: String,
    val orderId: String,
    val purchaseToken: String,
    val purchaseTime: Long
)

/** Ad events; every method has an empty default. */
interface AdListener {
    fun onAdRequest(ad: Ad) {}
    fun onAdLoaded(ad: Ad) {}
    fun onAdFailedToLoad(ad: Ad, e: Exception) {}
    fun onAdRevenue(ad: Ad) {}
    fun onAdShown(ad: Ad) {}
    fun onAdFailedToShow(ad: Ad, e: Exception) {}
    fun onAdClicked(ad: Ad) {}
    fun onAdRewarded(ad: Ad) {}
    fun onAdClosed(ad: Ad) {}
}

/** Hands every event on to the wrapped listener. */
open class WrapAdListener(val listener: AdListener) : AdListener {
    override fun onAdRequest(ad: Ad) = listener.onAdRequest(ad)
    override fun onAdLoaded(ad: Ad) = listener.onAdLoaded(ad)
    override fun onAdFailedToLoad(ad: Ad, e: Exception) = listener.onAdFailedToLoad(ad, e)
    override fun onAdRevenue(ad: Ad) = listener.onAdRevenue(ad)
    override fun onAdShown(ad: Ad) = listener.onAdShown(ad)
    override fun onAdFailedToShow(ad: Ad, e: Exception) = listener.onAdFailedToShow(ad, e)
    override fun onAdClicked(ad: Ad) = listener.onAdClicked(ad)
    override fun onAdRewarded(ad: Ad) = listener.onAdRewarded(ad)
    override fun onAdClosed(ad: Ad) = listener.onAdClosed(ad)
}

interface AdsComponent {
    fun setAdListener(adListener: AdListener)
    fun skipSplashAdOnce()
    fun disableAd(type: AdType?)
    fun getBannerHeight(): Int
    fun hasAd(type: AdType): Boolean
    fun showAd(type: AdType, callback: ((AdResult) -> Any?)? = null)
    fun showNative(params: NativeAdParams)
    fun hideNative()
    fun showBanner(position: Int)
    fun hideBanner()
    fun showDebugger(activity: Activity)
}

interface SdkXComponent {
    fun checkNetworkAvailable(activity: Activity): Boolean
    fun getChannel(): String
    fun getOnlineParam(key: String): String
    fun getUniqueId(): String
    fun hasAdCard(): Boolean
    fun launchFlow(
        activity: AppCompatActivity,
        launchList: List<LaunchAction>? = null,
        callback: (LaunchAction, Boolean) -> Unit
    )
    fun setUserProperty(endPoint: EventEndPoint, key: String, value: Any)
    fun showAdCard(eventParams: Map<String, Any>)
    fun showFeedback()
    fun showPrivatePolicy(activity: Activity)
    fun showRateDialog(activity: Activity, forced: Boolean, rate: Int, callback: ((Int) -> Unit)?)
    fun showTerms(activity: Activity)
    fun trackEvent(endPoint: EventEndPoint, key: String, params: Map<String, Any>?)
    fun verifyPurchase(purchase: Purchase)
}

private var adsComponent: AdsComponent? = null
private var sdkXComponent: SdkXComponent? = null

fun injectAdsComponent(component: AdsComponent) {
    adsComponent = component
}

fun injectSdkXComponent(component: SdkXComponent) {
    sdkXComponent = component
}

/** The injected ads component; the SDK fails loudly when it is used before injection. */
fun getAds(): AdsComponent = adsComponent ?: throw IllegalStateException("SdkX ads component not injected")

fun getSdkX(): SdkXComponent = sdkXComponent ?: throw IllegalStateException("SdkX component not injected")

val sdkX: SdkXComponent
    @JvmName("sdkXComponent") get() = getSdkX()
