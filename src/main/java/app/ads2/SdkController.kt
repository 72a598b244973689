/*
 * Implements SdkXComponent as a process-wide singleton. It sends analytics events and user
 * properties to YF, Adjust, Firebase and Umeng, holds ad and launch state, and runs the launch
 * sequence. Events for an endpoint that is not ready yet wait in pendingEvents until
 * onEndPointReady replays them. launchFlow turns the requested LaunchActions into steps, and
 * runLaunchFlow chains them; after the last step it starts remote config, ads and YF, then reports
 * to the caller. initialize must run at app start so that the sdkX_* shared values and the
 * listeners exist before anything reads them.
 */
package app.ads2

import app.color.ui.CallbackDispatcher
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.ads2.SdkHelper.getPrefs
import app.ads2.SdkHelper.isNonEmpty
import app.ads2.SdkHelper.postToMainExecutor
import app.adcard.AdCardManager
import app.concurrent.ContextThread
import app.dispatch2.ContextSupplier
import app.startup.StartupTask
import app.ui.NetworkDialogRunnable
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.applovin.mediation.MaxAdFormat
import com.ixtafen.sdkx.EventEndPoint
import com.ixtafen.sdkx.LaunchAction
import com.ixtafen.sdkx.Purchase
import com.ixtafen.sdkx.SdkXComponent
import com.fineboost.sdk.dataacqu.YFDataAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.umeng.analytics.MobclickAgent
import com.yifants.sdk.purchase.VerifyHelper
import java.util.concurrent.CopyOnWriteArrayList

object SdkController : SdkXComponent {
    lateinit var app: Application
    /**
     * Queued CacheEvents for YF, Adjust and Umeng while those endpoints are not ready. Each entry
     * stays here until onEndPointReady is called with its endpoint.
     */
    @JvmField internal val pendingEvents = CopyOnWriteArrayList<CacheEvent>()
    @JvmField var firebaseAnalytics: FirebaseAnalytics? = null
    @JvmField var pendingCallback: (() -> Unit)? = null
    /**
     * Set by runLaunchFlow to an SdkInitAction whenever isStarted is still false at the end of the
     * launch steps.
     */
    @JvmField var adCallback: (() -> Unit)? = null
    /**
     * Returned as-is by getChannel.
     */
    @JvmField var channel: String = "Google Play"
    @JvmField var isInitialized = false
    /**
     * Becomes true only when the remote config fetchAndActivate succeeds. If the fetch fails,
     * showPrivatePolicy and showTerms take their postToMainExecutor fallback.
     */
    @JvmField @Volatile var policyUrlReady = false
    /**
     * Set by onEndPointReady(UMENG). Until then, Umeng events are queued, but only when
     * umengEnabled is true.
     */
    @JvmField @Volatile var umengReady = false
    /**
     * When true, runLaunchFlow initializes YFDataAgent and replays the queued YF entries.
     */
    @JvmField @Volatile var yfInitEnabled = false
    @JvmField @Volatile var umengEnabled = false
    /**
     * Starts as true, so Adjust events go straight to Adjust unless this flag has been cleared.
     */
    @JvmField @Volatile var isAdjustEnabled = true
    /**
     * Decides whether initSdk and runLaunchFlow call AdsManager.init or leave an SdkInitAction in
     * adCallback.
     */
    @JvmField @Volatile var isStarted = false
    @JvmField @Volatile var isSplashShown = false
    @JvmField @Volatile var adCardEnabled = false
    /**
     * Overwritten with the first requested action in launchFlow and handed to the launch callback
     * when the steps finish.
     */
    @JvmField var launchAction: LaunchAction = LaunchAction.SHOW_POLICY

    /**
     * The flag pair selects the work. (true, false) only schedules remote config. (true, true),
     * which runLaunchFlow uses, does remote config and the rest. (false, false) skips remote
     * config and does only the rest. Remote config is never touched while firebaseAnalytics is
     * null.
     */
    fun initSdk(activity: AppCompatActivity, isPriority: Boolean, isDeferred: Boolean) {
        if (firebaseAnalytics != null && (isDeferred || isPriority)) {
            // Cached values are refetched at most once per hour (3600 s).
            FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build()
            )
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnSuccessListener {
                policyUrlReady = true
            }
        }

        if (isPriority && !isDeferred) return

        // The ContextThread starts only when an Umeng id was shipped as a shared value. Umeng is
        // still marked ready on the next line either way.
        if (SdkHelper.getSharedValue("sdkX_umengId").isNonEmpty()) {
            ContextThread(ContextSupplier(activity, 3)).start()
        }
        onEndPointReady(EventEndPoint.UMENG)
        if (isStarted) {
            AdsManager.init(activity)
        }
    }

    /**
     * Sets the ready flag for UMENG or ADJUST, then replays that endpoint's queued entries in
     * insertion order. For YF no flag is set here; YF replay relies on SdkHelper.initSucceeded.
     */
    fun onEndPointReady(key: EventEndPoint) {
        when (key) {
            EventEndPoint.UMENG -> {
                umengReady = true
            }
            EventEndPoint.ADJUST -> {
                isAdjustEnabled = true
            }
            else -> {}
        }
        if (pendingEvents.isNotEmpty()) {
            // Matching entries are collected first and replayed through trackEvent and
            // setUserProperty, which now see the flag set above. Entries for other endpoints stay
            // queued.
            val temp = arrayListOf<CacheEvent>()
            pendingEvents.forEach {
                if (it.endPoint == key) {
                    temp.add(it)
                }
            }

            temp.forEach { next ->
                if (next.isEvent) {
                    trackEvent(key, next.key, next.params as Map<String, Any>?)
                } else {
                    // Property entries are always queued with a non-null value by setUserProperty,
                    // so the !! holds for them.
                    setUserProperty(key, next.key, next.value!!)
                }
            }

            pendingEvents.removeAll(temp)
        }
    }

    /**
     * Gives an empty string instead of querying FirebaseRemoteConfig while firebaseAnalytics is
     * null.
     */
    fun getRemoteString(key: String): String {
        return if (firebaseAnalytics == null) {
            ""
        } else {
            FirebaseRemoteConfig.getInstance().getString(key)
        }
    }

    /**
     * Runs the steps through continuations. Step i receives a callback, and only next(true)
     * advances to i+1; next(false) stops the chain, and the callback is never invoked. Example:
     * two steps that each call next(true) lead to index 2 == size, and the finishing block runs.
     */
    fun runLaunchFlow(
        list: List<Pair<(AppCompatActivity, (Boolean) -> Unit) -> Unit, LaunchAction>>,
        index: Int,
        activity: AppCompatActivity,
        callback: (LaunchAction, Boolean) -> Unit
    ) {
        if (index < list.size) {
            list[index].first.invoke(activity) { isContinue ->
                if (isContinue) {
                    runLaunchFlow(list, index+1, activity, callback)
                }
            }
            // Returns so that the finishing block below runs only once, from the call where index
            // reaches list.size.
            return
        }
        // Once initialized, only the ads are started again (when isStarted). Otherwise
        // initSdk(activity, true, true) does remote config, Umeng and ads.
        if (isInitialized) {
            if (isStarted) {
                AdsManager.init(activity)
            }
        } else {
            initSdk(activity, true, true)
        }
        if (!isStarted) {
            adCallback = SdkInitAction(activity, 1)
        }
        if (yfInitEnabled) {
            if (SdkHelper.logEnabled || SdkHelper.debugEnabled) {
                YFDataAgent.setLogSwitch(true)
            }
            YFDataAgent.init(activity, YfDataInitListener(activity))
            onEndPointReady(EventEndPoint.YF)
        }
        // The auto-events task is posted 500 ms later whenever the hasTrackAutoEvents2 preference
        // is still false.
        if (!activity.getPrefs().getBoolean("hasTrackAutoEvents2", false)) {
            Handler(Looper.getMainLooper()).postDelayed(StartupTask(activity, 7), 500L)
        }
        // The shown path always reports true together with the first requested action.
        callback.invoke(launchAction, true)
    }

    /**
     * A step that continues at once; it is mapped to every action except SHOW_POLICY.
     */
    private fun skipAction(activity: AppCompatActivity, next: (Boolean) -> Unit) {
        next(true)
    }

    /**
     * Also calls next(true) at once, so the policy step never stops the chain.
     */
    private fun showPolicy(activity: AppCompatActivity, next: (Boolean) -> Unit) {
        next(true)
    }

    /**
     * Reads the cached network flag and, when it is false, shows the network dialog on the UI
     * thread before returning false.
     */
    override fun checkNetworkAvailable(activity: Activity): Boolean {
        val flag = SdkHelper.networkAvailable
        if (!flag) {
            activity.runOnUiThread(NetworkDialogRunnable(activity))
        }
        return flag
    }

    override fun getChannel(): String {
        return this.channel
    }

    /**
     * The two sdkXInternal keys are answered from AdsManager as "true" or "false". Keys starting
     * with sdkXInternal_initWithFeature post a task and return "". Every other key is read from
     * remote config.
     */
    override fun getOnlineParam(key: String): String {
        return when {
            key == "sdkXInternal_isReplaceNotFillVideoToInterstitial" -> {
                AdsManager.interstitialReplaceNotFillVideo.toString()
            }
            key == "sdkXInternal_isHighValueInterstitialReplaceVideo" -> {
                AdsManager.highValueInterstitialReplacesVideo.toString()
            }
            key.startsWith("sdkXInternal_initWithFeature") -> {
                SdkHelper.currentActivity.runOnUiThread(com.facebook.appevents.ExtraFeatureTask(key, 5))
                ""
            }
            else -> {
                getRemoteString(key).also {
                    // An empty ecpm layer string for either key switches AdsManager.testMode on;
                    // nothing here switches it back off.
                    if (key == "videoEcpmLayers" || key == "interstitialEcpmLayers") {
                        if (it.isEmpty()) {
                            AdsManager.testMode = true
                        }
                    }
                }
            }
        }
    }

    override fun getUniqueId(): String {
        return SdkHelper.sdkVersion
    }

    /**
     * The first call with the ad card enabled only starts AdCardManager.init and returns false.
     * Later calls ask the loaded config, and a null config counts as no card.
     */
    override fun hasAdCard(): Boolean {
        if (adCardEnabled) {
            val activity = SdkHelper.currentActivity
            val hasAd = if (AdCardManager.initialized.get()) {
                AdCardManager.config?.isAvailable(activity) ?: false
            } else {
                AdCardManager.init(activity)
                false
            }
            return hasAd
        }
        return false
    }

    /**
     * A null list means just SHOW_POLICY. An empty list leaves launchAction unchanged and goes
     * straight to the finishing block. The banner height converts the adaptive height from dp to
     * px: 50 dp at density 2.0 gives 100.
     */
    override fun launchFlow(
        activity: AppCompatActivity,
        launchList: List<LaunchAction>?,
        callback: (LaunchAction, Boolean) -> Unit
    ) {
        SdkHelper.currentActivity = activity
        val list = launchList ?: listOf(LaunchAction.SHOW_POLICY)
        val actionMap = mapOf(
            LaunchAction.CHECK_PERMISSIONS to this::skipAction,
            LaunchAction.SHOW_POLICY to this::showPolicy,
            LaunchAction.LOGIN to this::skipAction,
            LaunchAction.CHECK_REAL_NAME to this::skipAction,
            LaunchAction.CHECK_GAME_TIME to this::skipAction,
        )
        if (list.isNotEmpty()) {
            launchAction = list[0]
        }
        SdkHelper.runSafe(SdkInitAction(activity, 0))

        // 更新banner高度
        AdsManager.bannerHeight =
                (MaxAdFormat.BANNER.getAdaptiveSize(activity).height * activity.resources.displayMetrics.density).toInt()
        activity.registerComponentCallbacks(ConfigChangeListener(activity))

        val data = arrayListOf<Pair<(AppCompatActivity, (Boolean) -> Unit) -> Unit, LaunchAction>>()
        list.forEach {
            // Every requested action must be a key of actionMap; any other action makes the !!
            // throw.
            data.add(Pair(actionMap[it]!!, it))
        }
        runLaunchFlow(data, 0, activity, callback)
    }

    /**
     * YF properties wait in pendingEvents until SdkHelper.initSucceeded. first_channel uses
     * set-once so that later values do not replace it. Firebase receives the value as a string,
     * and other endpoints ignore the call.
     */
    override fun setUserProperty(endPoint: EventEndPoint, key: String, value: Any) {
        when (endPoint) {
            EventEndPoint.YF -> {
                if (SdkHelper.initSucceeded) {
                    if (key == "first_channel") {
                        YFDataAgent.trackUserSetOnce(mapOf(key to value))
                    } else {
                        YFDataAgent.trackUserSet(mapOf(key to value))
                    }
                } else {
                   pendingEvents.add(CacheEvent(false, endPoint, key, null, value))
                }
            }
            EventEndPoint.FIREBASE -> {
                firebaseAnalytics?.setUserProperty(key, value.toString())
            }
            else -> {}
        }
    }

    override fun showAdCard(eventParams: Map<String, Any>) {
        if (adCardEnabled) {
            SdkHelper.currentActivity.runOnUiThread(net.pubnative.lite.sdk.network.DispatchRunnable(eventParams, 5))
        }
    }

    /**
     * Needs the current activity to be an AppCompatActivity and both the ixtafen id and secret to
     * be non-empty; otherwise it only logs an error.
     */
    override fun showFeedback() {
        val activity = SdkHelper.currentActivity as? AppCompatActivity
        if (activity == null) {
            SdkHelper.logError("currentActivity is not AppCompatActivity")
            return
        }
        val ixtafenAppId = SdkHelper.getSharedValue("sdkX_ixtafen_app_id")
        val ixtafenAppSecret = SdkHelper.getSharedValue("sdkX_ixtafen_app_secret")
        if (ixtafenAppId.isNonEmpty() && ixtafenAppSecret.isNonEmpty()) {
            val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            activity.runOnUiThread(
                io.bidmachine.rendering.internal.adform.html.FeedbackDialogTask(activity, versionName, ixtafenAppId, ixtafenAppSecret)
            )
        } else {
            SdkHelper.logError("miss ixtafen_app_id or ixtafen_app_secret")
        }
    }

    /**
     * Opens the policy URL only after remote config is ready. Otherwise it calls
     * postToMainExecutor(true), while showTerms passes false.
     */
    override fun showPrivatePolicy(activity: Activity) {
        if (policyUrlReady) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(localserver.Hosts.url(SdkHelper.getSharedValue("sdkX_policy_url"))))
            // When no app can handle the VIEW intent, nothing is started and nothing is reported.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } else {
            activity.postToMainExecutor(true)
        }
    }

    override fun showRateDialog(activity: Activity, forced: Boolean, rate: Int, callback: ((Int) -> Unit)?) {
        (activity as? AppCompatActivity)?.let {
            val ixtafenAppId = SdkHelper.getSharedValue("sdkX_ixtafen_app_id")
            val ixtafenAppSecret = SdkHelper.getSharedValue("sdkX_ixtafen_app_secret")
            // A YF popup_window event with popup_id "rate" is tracked before the dialog is posted,
            // so it may wait in pendingEvents.
            if (ixtafenAppId.isNonEmpty() && ixtafenAppSecret.isNonEmpty()) {
                trackEvent(EventEndPoint.YF, "popup_window", mapOf("popup_id" to "rate"))
                it.runOnUiThread(PrivacyDialogTask(it, ixtafenAppId, ixtafenAppSecret, forced, rate, callback as ((Any?) -> Unit)?))
            } else {
                SdkHelper.logError("miss ixtafen_app_id or ixtafen_app_secret")
            }
        } ?: SdkHelper.logError("activity is not AppCompatActivity")
    }

    override fun showTerms(activity: Activity) {
        // Needs both remote config readiness and a non-empty terms URL; if either is missing, it
        // falls back like showPrivatePolicy.
        if (policyUrlReady && SdkHelper.getSharedValue("sdkX_terms_url").isNonEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SdkHelper.getSharedValue("sdkX_terms_url")))
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } else {
            activity.postToMainExecutor(false)
        }
    }

    /**
     * YF waits for SdkHelper.initSucceeded and Adjust waits for isAdjustEnabled, each queueing
     * meanwhile. Firebase sends at once when present. Umeng queues only when it is enabled but not
     * yet ready.
     */
    override fun trackEvent(endPoint: EventEndPoint, key: String, params: Map<String, Any>?) {
        when (endPoint) {
            EventEndPoint.YF -> {
                if (SdkHelper.initSucceeded) {
                    YFDataAgent.trackEvents(key, params)
                } else {
                    pendingEvents.add(CacheEvent(true, endPoint, key, params, null))
                }
            }
             EventEndPoint.ADJUST -> {
                 if (isAdjustEnabled) {
                     val event = AdjustEvent(key)
                     params?.let {
                         if (it.containsKey("revenue")) {
                             // The revenue value is parsed from its string form and always booked
                             // in USD. For example, "0.99" becomes 0.99 USD; a non-numeric value
                             // throws NumberFormatException.
                             event.setRevenue(params["revenue"].toString().toDouble(), "USD")
                         }
                         if (it.containsKey("partner")) {
                             // Expects the form "name@value". For example, "level@5" adds the
                             // parameter level=5; a value without @ has no partner[1] and throws.
                             val partner = params["partner"].toString().split("@")
                             event.addPartnerParameter(partner[0], partner[1])
                         }
                         if (it.containsKey("callback")) {
                             val callback = params["callback"].toString().split("@")
                             event.addCallbackParameter(callback[0], callback[1])
                         }
                     }
                     Adjust.trackEvent(event)
                 } else {
                     pendingEvents.add(CacheEvent(true, endPoint, key, params, null))
                 }
            }
            EventEndPoint.FIREBASE -> {
                firebaseAnalytics?.logEvent(
                    key,
                    if (params == null) Bundle() else bundleOf(*params.toList().toTypedArray())
                )
            }
            EventEndPoint.UMENG -> {
                // When Umeng is disabled, events are dropped rather than queued.
                if (umengEnabled) {
                    if (umengReady) {
                        if (params.isNullOrEmpty()) {
                            MobclickAgent.onEvent(app, key)
                        } else {
                            MobclickAgent.onEventObject(app, key, params)
                        }
                    } else {
                        pendingEvents.add(CacheEvent(true, endPoint, key, params, null))
                    }
                }
            }
        }
    }

    override fun verifyPurchase(purchase: Purchase) {
        // The purchase type is passed in lowercase, and the last two arguments are always null.
        VerifyHelper.getInstance().verifyPurchase(
            purchase.type.toString().lowercase(),
            purchase.skuId,
            purchase.price,
            purchase.priceMicros,
            purchase.currencyCode,
            purchase.orderId,
            purchase.purchaseToken,
            purchase.purchaseTime,
            null,
            null
        )
    }

    /**
     * App start (SdkXInitializer): tracks the foreground activity, passes activity pauses and
     * resumes to Umeng, reports hot launches and follows the network state.
     */
    fun initialize(application: Application) {
        // The SdkX settings the app ships as string resources named sdkX_* (ad unit ids, app
        // keys) are the shared values that the ads and trackers read.
        for (field in com.ixtafen.sdkx.R.string::class.java.fields) {
            if (field.name.startsWith("sdkX_")) {
                // getInt(null) reads the static resource id of the field, which getString resolves
                // to the shipped value.
                SdkHelper.putSharedValue(field.name, application.getString(field.getInt(null)))
            }
        }
        // The cross-promotion ad card (app/adcard) is part of this build.
        adCardEnabled = true
        application.registerActivityLifecycleCallbacks(ForegroundActivityTracker())
        application.registerActivityLifecycleCallbacks(UmengLifecycleCallbacks())
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(HotLaunchTracker())
        (application.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager)
            .registerDefaultNetworkCallback(NetworkStateCallback())
        // The MAX SDK starts here; its listener records the start and tells the splash.
        com.applovin.sdk.AppLovinSdk.getInstance(application)
            .initializeSdk(CallbackDispatcher({}, application, false))
    }

    @JvmField var adCardInited = false
}
