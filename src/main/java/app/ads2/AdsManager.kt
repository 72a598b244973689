package app.ads2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.text.TextUtils
import android.view.View
import app.dispatch4.TaskRunnable
import app.ads2.SdkHelper.getPrefs
import app.ads2.SdkHelper.getSharedValue
import app.ads2.SdkHelper.isNonEmpty
import app.ads2.SdkHelper.logInfo
import app.ads2.SdkHelper.putSharedValue
import app.ads2.SdkHelper.runSafe
import app.ads2.SdkHelper.safeRun
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import com.amazon.device.ads.AdRegistration
import com.applovin.sdk.AppLovinSdk
import com.ixtafen.sdkx.AdListener
import com.ixtafen.sdkx.AdResult
import com.ixtafen.sdkx.AdType
import com.ixtafen.sdkx.AdsComponent
import com.ixtafen.sdkx.NativeAdParams
import com.ixtafen.sdkx.WrapAdListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixtafen.android.telemetry.PredictionLocation
import java.util.concurrent.CopyOnWriteArrayList

/**
 * All loader references and flags below live in this one object, so every caller of the
 * AdsComponent methods shares them; disabledAdTypes, adsLoaded and the loader fields together
 * decide what hasAd and showAd return.
 */
object AdsManager : AdsComponent {

    /**
     * Becomes true at the end of initAds. Until then hasAd returns false, and showAd for a type
     * that is not disabled returns without calling back, only marking a banner request as pending.
     */
    @Volatile
    private var adsLoaded = false
    /** [showBanner] 早于加载完成时设为 true，加载完成后据此自动显示 */
    @Volatile
    private var bannerShowPending = false
    /**
     * Innermost link of the listener chain built in initAds. setAdListener only swaps its
     * delegate, so the app's listener can be set before or after the loaders exist without
     * rebuilding the chain.
     */
    private val forwardingListener = ForwardingAdListener()
    /** 默认 56dp 的横幅高度（px） */
    internal var bannerHeight = (Resources.getSystem().displayMetrics.density * 56).toInt()
    /**
     * Last position passed to showBanner, replayed by the main-thread task at the end of initAds
     * when a banner show is pending.
     */
    @Volatile
    private var bannerPosition = 80
    /**
     * Filled by disableAd and never emptied in this object, so a disabled type stays disabled.
     * hasAd and showAd check it before anything else.
     */
    private val disabledAdTypes = mutableSetOf<AdType>()

    /** 远程数据出来后确定是否双实例 */
    @Volatile
    private var doubleLoadEnabled = false
    /** 远程数据出来后确定，高价插屏是否替代视频 */
    @Volatile
    var highValueInterstitialReplacesVideo = false
    /** 远程数据出来后确定，视频不可用时插屏是否替代视频 */
    @Volatile
    var interstitialReplaceNotFillVideo = false
    /** 额外功能：doubleLoadAd / interstitialReplace / ecpmLayers */
    private var extraFeature = null as String?
    /** 最终决定是否模拟高价插屏的概率 */
    private var fakeHighValueRate = 0f
    /**
     * Result of the random draw in hasAd(VIDEO). showAd(VIDEO) reads and clears it, and it is the
     * only part of the hasAd choice that carries over to showAd.
     */
    private var showFakeHighValueInterstitial = false
    /** Set by skipSplashAdOnce. */
    var skipSplash = false
    /** Set when the eCPM layers come back empty from the online parameters. */
    var testMode = false
    /** 两个视频实例可能同时在线，展示时比较优先级 */
    private var videoAdLoader: RewardedAdProvider? = null
    /**
     * Second rewarded instance. It is built either from the stored second video id when double
     * loading is on, or from the primary video id with videoEcpmLayers when layers exist, and
     * showAd weighs it against videoAdLoader by priority.
     */
    private var videoAdLoader2: RewardedAdProvider? = null
    /**
     * Set by hasAd(VIDEO) when a ready interstitial answers for an unfilled video. showAd makes
     * its own choice and does not read it.
     */
    private var videoReplacedByInterstitial = false
    private var interstitialAdLoader: InterstitialAd2? = null
    private var interstitialAdLoader2: InterstitialAd2? = null
    /**
     * Created only when a banner id is stored and BANNER was not disabled before initAds ran.
     */
    internal var bannerAdLoader: MaxBannerAd? = null
    /**
     * Created only when no Max splash loader exists. It is registered as a process lifecycle
     * observer, and releaseLifecycleObservers removes it again.
     */
    private var hotInterstitialLoader: ForegroundInterstitialAd? = null
    /**
     * AdMob app-open fallback, used by hasAd and showAd for SPLASH only when appOpenAdLoader is
     * null.
     */
    private var splashAdMobLoader: AppOpenAdManager? = null
    private var appOpenAdLoader: AppOpenAdController? = null
    private var nativeAdLoader: NativeAdProvider? = null
    private var mrecAdLoader: MrecAdProvider? = null
    /**
     * Kept from the last showNative call so that hideNative tears down the same kind of view: true
     * when the params carried layout id 0.
     */
    private var mrecMode = false
    /**
     * Set when the high-value interstitial path in hasAd(VIDEO) answers true, and cleared at the
     * start of each video check.
     */
    private var highValueInterstitialShown = false
    /** 避免重复初始化 */
    @Volatile
    private var initialized = false
    /** 分层 ecpm 信息 */
    internal val videoEcpmLayers = CopyOnWriteArrayList<AdMonitor>()
    /**
     * Interstitial counterpart of videoEcpmLayers, filled by updateConfig from the remote string
     * interstitialEcpmLayers. When it is non-empty, initAds builds the second interstitial on the
     * primary id with these layers.
     */
    internal val interstitialEcpmLayers = CopyOnWriteArrayList<AdMonitor>()
    private var loadInProgress = false

    /**
     * Rewrites the stored video and interstitial ids with those listed for the predicted country,
     * so it must run before initAds reads those keys. Each list field has the form
     * region:id,id;region:id, and its ids are written into the target keys in order. Example: with
     * region us, double loading on and sdkX_reward_ids set to US,CA:v1,v2;DE:v3, the key us,ca
     * contains us, so sdkX_videoId becomes v1 and sdkX_videoId2 becomes v2. With double loading
     * off, only v1 is written.
     */
    private fun applyCountryAdIds(context: Context) {
        // Double loading is read here as well as in updateConfig because the list of target keys
        // below depends on it.
        if (extraFeature == "doubleLoadAd") {
            doubleLoadEnabled = MaxAdUtils.getRemoteConfigBoolean("isDoubleLoadAd") ?: false
        }
        // Length of the stored video id, used as a lower bound: a list field whose text is not
        // longer than this is left alone.
        val videoLen = getSharedValue("sdkX_videoId").length
        val regionLower = PredictionLocation.getPredictionLocationCountryCode(context).lowercase()

        val fields = arrayOf("sdkX_reward_ids", "sdkX_interstitial_ids")
        // Index i pairs each field with its target keys: reward ids go to the video keys and
        // interstitial ids to the interstitial keys.
        val targets = if (doubleLoadEnabled) listOf(
            arrayOf("sdkX_videoId", "sdkX_videoId2"),
            arrayOf("sdkX_interstitialId", "sdkX_interstitialId2")
        ) else {
            listOf(
                arrayOf("sdkX_videoId"),
                arrayOf("sdkX_interstitialId")
            )
        }
        for ((i, field) in fields.withIndex()) {
            val raw = getSharedValue(field)
            // Skips a field that is empty, has no colon, or is too short to hold a mapping.
            if (!raw.isNonEmpty() || !raw.contains(":") || raw.length <= videoLen) continue

            val entries = raw.split(";")
            for (entry in entries) {
                val countryIdPair = entry.split(":")
                val regionKey = countryIdPair[0].lowercase()
                // Matching is a substring test on the lowercased key, so one entry can name
                // several regions, and a later matching entry overwrites the ids an earlier one
                // wrote.
                if (!regionKey.contains(regionLower)) continue
                val idList = countryIdPair[1].split(",").map(String::trim)
                // Writes no more ids than there are target keys, so extra ids are ignored and a
                // single id fills only the first key.
                val count = minOf(idList.size, targets[i].size)
                for (j in 0 until count) {
                    putSharedValue(targets[i][j], idList[j])
                }
            }
        }
    }

    /**
     * Builds the reporting listener chain, creates a loader for each format whose id is stored and
     * whose type is not disabled, and only then marks ads as loaded. Every loader created here
     * gets the same outermost listener, so each event passes through every enabled revenue
     * reporter before reaching forwardingListener.
     */
    private fun initAds(activity: Activity) {
        var firebaseAvailable = false
        // If Class.forName throws, the assignment after it is skipped, so the Firebase reporters
        // below are added only when the analytics class is present.
        runSafe {
            Class.forName("com.google.firebase.analytics.FirebaseAnalytics")
            firebaseAvailable = true
        }

        // 收益上报 listener 链（由内向外包）
        var listener: WrapAdListener = RootWrapAdListener(forwardingListener)
        // Comma list of reporter names to leave out, compared after lowercasing. For example,
        // Taichi,ADJUST skips the six Taichi listeners and the Adjust listener but keeps the
        // Firebase revenue listener.
        val revenueNotTrack = getSharedValue("sdkX_ads_revenue_not_track")
            .takeIf { it.isNonEmpty() }
            ?.lowercase()
            ?.split(",")
            ?.toMutableList()
            ?: mutableListOf()
        if (firebaseAvailable) {
            val taichiLevels = listOf(
                Triple("total", "Total_Ads_Revenue_01", 0.1f),
                Triple("total001", "Total_Ads_Revenue_001", 0.01f),
                Triple("total005", "Total_Ads_Revenue_005", 0.05f),
                Triple("total02", "Total_Ads_Revenue_02", 0.2f),
                Triple("total03", "Total_Ads_Revenue_03", 0.3f),
                Triple("total05", "Total_Ads_Revenue_05", 0.5f)
            )
            val analytics = FirebaseAnalytics.getInstance(activity)
            if (!revenueNotTrack.contains("taichi")) {
                // Each Taichi listener wraps the previous one, so the order of the list fixes the
                // nesting and the 0.5 level ends up outermost of the six. Each one gets its own
                // preference key, event name and float value from its triple.
                for ((prefKey, eventKey, ecpm) in taichiLevels) {
                    listener = TaichiRevenueListener(
                        listener, activity, analytics, prefKey, eventKey, ecpm
                    )
                }
            }
            if (!revenueNotTrack.contains("aro")) {
                listener = FirebaseAdRevenueListener(listener, analytics)
            }
        }
        if (!revenueNotTrack.contains("adjust")
            && getSharedValue("sdkX_adjustId").isNonEmpty()
        ) {
            listener = AdjustRevenueListener(listener)
        }
        // Added last, so it is the outermost link and the listener handed to every loader created
        // below.
        listener = AdSurgeReportListener(listener)

        // 若配置了 Amazon 横幅，初始化 Amazon；失败时不再使用 Amazon 横幅
        val amazonId = getSharedValue("sdkX_amazon_appId").takeIf { it.isNonEmpty() }
        var amazonSlotId = getSharedValue("sdkX_amazon_bannerId").takeIf { it.isNonEmpty() }
        val amazonSlotId2 = getSharedValue("sdkX_amazon_bannerId2").takeIf {
            it.isNonEmpty()
        }
        // Passed to MaxBannerAd together with the slot id. When no Amazon app id is stored, the
        // slot id is still passed while this stays false.
        var tamLoaded = false
        if (amazonId != null && amazonSlotId != null) {
            safeRun({ amazonSlotId = null }) {
                AdRegistration.getInstance(amazonId, activity)
                tamLoaded = true
            }
        }
        // Video / Interstitial / Banner / Splash / Native / Mrec：create loader 并开始加载
        // (each full-screen loader starts its first load here, as the native, MREC and AdMob ones do)
        val videoId = getSharedValue("sdkX_videoId")
        if (videoId.isNonEmpty() && AdType.VIDEO !in disabledAdTypes) {
            // The primary instance uses no layers. A second instance on the same id with
            // videoEcpmLayers is added when updateConfig parsed layers before this call.
            videoAdLoader = RewardedAdProvider(activity, videoId, listener, null).apply { reload() }
            if (videoEcpmLayers.isNotEmpty()) {
                videoAdLoader2 = RewardedAdProvider(activity, videoId, listener, videoEcpmLayers).apply { reload() }
            }
        }
        if (videoEcpmLayers.isEmpty()) {
            // 未启用分层 ecpm 时才按 videoId2 创建第二实例
            getSharedValue("sdkX_videoId2").takeIf {
                // Because this second instance also needs double loading, a layered instance and
                // an id2 instance are never created together.
                it.isNonEmpty() && AdType.VIDEO !in disabledAdTypes && doubleLoadEnabled
            }?.let { id2 ->
                videoAdLoader2 = RewardedAdProvider(activity, id2, listener, null).apply { reload() }
            }
        }

        val interstitialId = getSharedValue("sdkX_interstitialId")
        if (interstitialId.isNonEmpty() && AdType.INTERSTITIAL !in disabledAdTypes) {
            interstitialAdLoader = InterstitialAd2(activity, interstitialId, listener, null).apply { loadAd() }
            if (interstitialEcpmLayers.isNotEmpty()) {
                interstitialAdLoader2 =
                    InterstitialAd2(activity, interstitialId, listener, interstitialEcpmLayers).apply { loadAd() }
            }
        }
        // Mirrors the video logic: the second interstitial comes from sdkX_interstitialId2 only
        // when there are no layers and double loading is on.
        if (interstitialEcpmLayers.isEmpty()) {
            getSharedValue("sdkX_interstitialId2").takeIf {
                it.isNonEmpty() && AdType.INTERSTITIAL !in disabledAdTypes && doubleLoadEnabled
            }?.let { id2 ->
                interstitialAdLoader2 = InterstitialAd2(activity, id2, listener, null).apply { loadAd() }
            }
        }
        getSharedValue("sdkX_bannerId").takeIf {
            it.isNonEmpty() && AdType.BANNER !in disabledAdTypes
        }?.let { bannerId ->
            bannerAdLoader = MaxBannerAd(activity, bannerId, amazonSlotId, tamLoaded, listener)
        }
        // 开屏优先 Max；没有时退到热插屏和 AdMob 开屏
        if (AdType.SPLASH !in disabledAdTypes) {
            getSharedValue("sdkX_splashId").takeIf {
                it.isNonEmpty()
            }?.let { splashId ->
                appOpenAdLoader = AppOpenAdController(activity, splashId, listener)
            }
            if (appOpenAdLoader == null) {
                getSharedValue("sdkX_hotInterstitialId").takeIf {
                    it.isNonEmpty()
                }?.let { splashId ->
                    hotInterstitialLoader = ForegroundInterstitialAd(
                        activity, splashId, listener, null
                    ).also {
                        // Registered on the process lifecycle. releaseLifecycleObservers, which
                        // disableAd runs for SPLASH or for all types, removes it.
                        ProcessLifecycleOwner.get().lifecycle.addObserver(it)
                    }
                }
                // The AdMob app-open loader is created alongside the hot interstitial, not instead
                // of it, and the SPLASH branches of hasAd and showAd use it only as a fallback.
                val admobSplashId = getSharedValue("sdkX_admob_splashId").takeIf {
                    it.isNonEmpty()
                }
                if (admobSplashId != null) {
                    splashAdMobLoader = AppOpenAdManager(activity,
                        admobSplashId, listener).apply {
                        loadAd()
                    }
                }
            }
        }
        getSharedValue("sdkX_nativeId").takeIf {
            it.isNonEmpty() && AdType.NATIVE !in disabledAdTypes
        }?.let {
            nativeAdLoader = NativeAdProvider(activity, it, listener).apply {
                loadNativeAd()
            }
        }

        // Gated on the NATIVE type, the same check as the native loader above, so disabling NATIVE
        // suppresses both loaders.
        getSharedValue("sdkX_mrecId").takeIf {
            it.isNonEmpty() && AdType.NATIVE !in disabledAdTypes
        }?.let {
            mrecAdLoader = MrecAdProvider(activity, it, listener).apply {
                // Only the ad view's load is started here; if the provider has no ad view, no load
                // starts.
                adView?.loadAd()
            }
        }

        // 在主线程补上加载完成前请求的横幅展示
        ContextCompat.getMainExecutor(activity).execute {
            if (bannerShowPending) {
                bannerAdLoader?.setGravity(bannerPosition)
            }
        }
        // Set after all the loader fields have been assigned, so once hasAd or showAd see it as
        // true, the loaders are in place.
        adsLoaded = true
    }

    /**
     * Applies the remote flags for the active extra feature. With autoUpdate false it only sets
     * flags and layers; with true it also adds any missing second loader by copying the primary
     * one. init calls it with false before any loaders exist and hands SdkController a callback
     * that calls it with true.
     */
    private fun updateConfig(activity: Activity, autoUpdate: Boolean) {
        logInfo("updateConfigInternal")
        if (extraFeature == "doubleLoadAd") {
            doubleLoadEnabled = MaxAdUtils.getRemoteConfigBoolean("isDoubleLoadAd") ?: false
            // Both replacement flags default to true when the remote value is missing, while
            // double loading defaults to false.
            highValueInterstitialReplacesVideo = MaxAdUtils.getRemoteConfigBoolean(
                "isHighValueInterstitialReplaceVideo"
            ) ?: true
            interstitialReplaceNotFillVideo = MaxAdUtils.getRemoteConfigBoolean(
                "isInterstitialReplaceNotFillVideo"
            ) ?: true
            logInfo("updateConfig isDoubleLoadAd:$doubleLoadEnabled " +
                "isHighValueInterstitialReplaceVideo:$highValueInterstitialReplacesVideo " +
                "isInterstitialReplaceNotFillVideo$interstitialReplaceNotFillVideo")
            if (autoUpdate && doubleLoadEnabled) {
                val videoId2 = getSharedValue("sdkX_videoId2")
                // The null check stops repeated updates from stacking a third instance. The copy
                // is made from the primary loader with the second id, and nothing is created when
                // there is no primary loader.
                if (videoAdLoader2 == null && videoId2.isNonEmpty()) {
                    videoAdLoader2 = videoAdLoader?.copy(videoId2)?.apply { reload() }
                }
                val interstitialId2 = getSharedValue("sdkX_interstitialId2")
                if (interstitialAdLoader2 == null && interstitialId2.isNonEmpty()) {
                    interstitialAdLoader2 =
                        interstitialAdLoader?.copy(interstitialId2)?.apply { loadAd() }
                }
            }
        } else if (extraFeature == "interstitialReplace") {
            highValueInterstitialReplacesVideo = MaxAdUtils.getRemoteConfigBoolean("isHighValueInterstitialReplaceVideo") ?: true
            interstitialReplaceNotFillVideo = MaxAdUtils.getRemoteConfigBoolean("isInterstitialReplaceNotFillVideo") ?: true
            logInfo("updateConfig isHighValueInterstitialReplaceVideo:$highValueInterstitialReplacesVideo isInterstitialReplaceNotFillVideo$interstitialReplaceNotFillVideo")
        } else if (extraFeature == "ecpmLayers") {
            var videoEcpm01 = SdkController.getRemoteString("videoEcpmLayers")
            val disable2List = mutableListOf<String>()
            val disable3List = mutableListOf<String>()
            // Each layer has the form id=value and is split at the last equals sign. For example,
            // a/b/unitX=0.8 gives the id a/b/unitX and the value 0.8; unitX goes into the second
            // disable list and the pair (0.8, a/b/unitX) goes into videoEcpmLayers.
            if (!TextUtils.isEmpty(videoEcpm01)) {
                runSafe {
                    val videoLayers = videoEcpm01.split(";")
                    // Existing layers are cleared only when a new non-empty string arrives. If a
                    // layer fails to parse, the layers before it stay in the list and the rest are
                    // not read.
                    videoEcpmLayers.clear()
                    videoLayers.forEach { layer ->
                        val splitPos = layer.lastIndexOf("=")
                        val id = layer.substring(0, splitPos)
                        val discount = layer.substring(splitPos + 1).toFloat()
                        disable2List.add(id)
                        disable3List.add(
                            id.substring(id.lastIndexOf("/") + 1)
                        )
                        videoEcpmLayers.add(discount.toDouble() to id)
                    }
                }
            }
            val interstitialEcpm01 = SdkController.getRemoteString("interstitialEcpmLayers")
            if (!TextUtils.isEmpty(interstitialEcpm01)) {
                runSafe {
                    val interstitialLayers = interstitialEcpm01.split(";")
                    interstitialEcpmLayers.clear()
                    interstitialLayers.forEach { layer ->
                        val splitPos = layer.lastIndexOf("=")
                        val id = layer.substring(0, splitPos)
                        val discount = layer.substring(splitPos + 1).toFloat()
                        disable2List.add(id)
                        disable3List.add(id.substring(id.lastIndexOf("/") + 1))
                        interstitialEcpmLayers.add(discount.toDouble() to id)
                    }
                }
            }
            // Both lists become AppLovin extra parameters. The second list is sent with each name
            // in quotes, so unit names u1 and u2 become "u1","u2".
            AppLovinSdk.getInstance(activity).settings.apply {
                if (disable2List.isNotEmpty()) {
                    setExtraParameter(
                        "disable_b2b_ad_unit_ids",
                        disable2List.joinToString(",")
                    )
                }
                if (disable3List.isNotEmpty()) {
                    setExtraParameter("disable_auto_retry_ad_formats", disable3List.joinToString(",") {
                        "\"$it\""
                    })
                }
            }
            // With layers present, the missing second instance is copied from the primary loader
            // with the layer list and keeps the primary id.
            if (autoUpdate) {
                if (videoAdLoader2 == null && videoEcpmLayers.isNotEmpty()) {
                    videoAdLoader2 = videoAdLoader?.copy(monitors = videoEcpmLayers)?.apply { reload() }
                }
                if (interstitialAdLoader2 == null && interstitialEcpmLayers.isNotEmpty()) {
                    interstitialAdLoader2 =
                        interstitialAdLoader?.copy(retryStagesSeconds = interstitialEcpmLayers)?.apply { loadAd() }
                }
            }
        }
    }

    /**
     * 清除前后台监听的全屏广告，例如热插屏、冷插屏
     */
    private fun releaseLifecycleObservers() {
        appOpenAdLoader?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
        // Both fields are cleared even when no observer was registered, so later SPLASH checks can
        // only fall back to the AdMob loader.
        appOpenAdLoader = null
        hotInterstitialLoader?.let {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(it)
        }
        hotInterstitialLoader = null
    }

    /**
     * Entry point. It runs at most once for this object because of initialized, which is set
     * before any work so that a second call during setup returns at once. It does not run at all
     * while the stored delay flag is the string true.
     */
    fun init(activity: Activity) {
        runSafe {
            logInfo("init")
        }
        val delay = getSharedValue("sdkX_delay_init").equals("true")
        if (initialized || delay) {
            return
        }
        initialized = true
        // Read before applyCountryAdIds and updateConfig, because both branch on it.
        extraFeature = activity.getPrefs().getString("sdkx_extra_feature", null)
        applyCountryAdIds(activity)
        if (!extraFeature.isNullOrEmpty()) {
            logInfo("init extraFeature:$extraFeature")
        }
        // First pass with autoUpdate false. No loaders exist yet, and the layers parsed here let
        // initAds build the layered second instances.
        updateConfig(activity, false)
        // When the splash has not been shown, a later update is handed to SdkController as
        // pendingCallback, and with an extra feature set, loader creation is posted on the main
        // looper one second later. Otherwise initAds runs at once.
        if (!SdkController.isSplashShown) {
            // 远程配置就绪后再更新一次配置
            val onReady = { updateConfig(activity, true) }
            if (SdkController.isSplashShown) {
                onReady()
            } else {
                SdkController.pendingCallback = onReady
            }
            if (!TextUtils.isEmpty(extraFeature)) {
                Handler(activity.mainLooper).postDelayed({ initAds(activity) }, 1000)
                return
            }
        }
        initAds(activity)
    }

    /**
     * Only the delegate of the innermost listener changes; the chain and the loaders are
     * untouched.
     */
    override fun setAdListener(adListener: AdListener) {
        forwardingListener.delegate = adListener
    }

    override fun skipSplashAdOnce() {
        // 跳过一次开屏广告
        skipSplash = true
    }

    /**
     * Loaders already created are kept, but hasAd and showAd refuse the type from now on.
     * Disabling SPLASH or every type also drops the two lifecycle-observed splash loaders.
     */
    override fun disableAd(type : AdType?) {
        if (type == null) {
            // null 表示全部广告都禁止
            disabledAdTypes.addAll(AdType.values())
            releaseLifecycleObservers()
        } else {
            disabledAdTypes.add(type)
            if (type == AdType.SPLASH) {
                releaseLifecycleObservers()
            }
        }
    }

    override fun getBannerHeight(): Int = bannerHeight

    @Suppress("CyclomaticComplexMethod")
    override fun hasAd(type: AdType): Boolean {
        if (!adsLoaded || type in disabledAdTypes) return false
        when (type) {
            AdType.VIDEO -> {
                highValueInterstitialShown = false
                videoReplacedByInterstitial = false
                showFakeHighValueInterstitial = false
                // This plain readiness check takes the first existing rewarded loader, not the
                // higher-priority one.
                val rewarded = videoAdLoader ?: videoAdLoader2
                var ready = rewarded?.rewardedAd?.isReady() == true
                // Unfilled-video path: when the rewarded ad is not ready, the better of the two
                // interstitials answers instead. With equal priority the second interstitial is
                // chosen, because the first one wins only when comparePriority is above zero.
                if (interstitialReplaceNotFillVideo && !ready) {
                    var interstitialOne = interstitialAdLoader
                    var interstitialTwo = interstitialAdLoader2
                    if (interstitialOne == null) {
                        interstitialOne = interstitialTwo
                    } else if (interstitialTwo != null) {
                        interstitialOne = if (interstitialOne.comparePriority(interstitialTwo) > 0) {
                            interstitialOne
                        } else {
                            interstitialTwo
                        }
                    }
                    ready = interstitialOne?.maxAd?.isReady() == true
                    if (ready) {
                        videoReplacedByInterstitial = true
                        return true
                    }
                }
                if (highValueInterstitialReplacesVideo) {
                    var rewardedOne = videoAdLoader
                    var rewardedTwo = videoAdLoader2
                    if (rewardedOne == null) {
                        rewardedOne = rewardedTwo
                    } else if (rewardedTwo != null) {
                        // Ties also go to the second rewarded instance, since only a positive
                        // comparison keeps the first.
                        rewardedOne = if (rewardedOne.comparePriority(rewardedTwo) <= 0) {
                            rewardedTwo
                        } else {
                            rewardedOne
                        }
                    }
                    // Without any rewarded loader the answer is false, even if an interstitial is
                    // ready.
                    if (rewardedOne == null) return false
                    var interstitialOne = interstitialAdLoader
                    var interstitialTwo = interstitialAdLoader2
                    if (interstitialOne == null) {
                        interstitialOne = interstitialTwo
                    } else if (interstitialTwo != null) {
                        interstitialOne = if (interstitialOne.comparePriority(interstitialTwo) > 0) {
                            interstitialOne
                        } else {
                            interstitialTwo
                        }
                    }
                    // With fakeHighValueRate at 0.25, about one call in four picks the
                    // interstitial regardless of priority. At zero no draw is made and the flag
                    // stays false from the reset above.
                    if (fakeHighValueRate > 0) {
                        showFakeHighValueInterstitial = Math.random() < fakeHighValueRate
                    }
                    // The interstitial counts only when it is ready and either outranks the chosen
                    // rewarded ad while that ad is ready, or the random draw chose it.
                    if (interstitialOne != null && interstitialOne.maxAd.isReady() &&
                        ((interstitialOne.comparePriority(rewardedOne) > 0 && rewardedOne.rewardedAd.isReady()) ||
                            showFakeHighValueInterstitial)
                    ) {
                        highValueInterstitialShown = true
                        return true
                    }
                }
                // If the unfilled-video path ran without finding a ready interstitial, ready is
                // false here.
                return ready
            }
            AdType.INTERSTITIAL -> {
                // The interstitial check uses the first existing loader, while showAd picks by
                // priority, so the two can look at different instances.
                var interstitialOne = interstitialAdLoader ?: interstitialAdLoader2 ?: return false
                return interstitialOne.maxAd.isReady()
            }
            AdType.BANNER -> return bannerAdLoader?.adLoaded ?: false
            AdType.SPLASH -> {
                val controller = appOpenAdLoader
                // The Elvis chain falls back only when a value is null: a Max loader whose ad
                // exists but is not ready gives false without asking AdMob.
                return controller?.appOpenAd?.isReady ?: splashAdMobLoader?.isAdValid() ?: false
            }
            AdType.NATIVE -> {
                // The MREC loader is asked only when there is no native loader, not when the
                // native ad is merely not ready.
                return nativeAdLoader?.isReady() ?: mrecAdLoader?.isReady() ?: false
            }
            else -> return false
        }
    }

    /**
     * Picks one loader for the type and calls its show with the callback. FAIL is reported when
     * the type is disabled or no loader exists, while a call made before loading finishes returns
     * without calling back.
     */
    override fun showAd(type: AdType, callback: ((AdResult) -> Any?)?) {
        // Wraps the caller's callback so its return value is dropped and the loaders get a
        // function that returns Unit.
        val callback: ((AdResult) -> Unit)? = callback?.let { c -> { result -> c(result) } }
        if (type in disabledAdTypes) {
            return callback?.invoke(AdResult.FAIL) ?: Unit
        }
        if (!adsLoaded) {
            // 加载未完成时发起的 showBanner：留待加载完成后自动展示
            if (type == AdType.BANNER) bannerShowPending = true
            return
        }
        var ad: BaseAd? = null
        when (type) {
            AdType.VIDEO -> {
                if (!extraFeature.isNullOrEmpty()) {
                    logInfo("showVideo showFakeHighValueInterstitial:$showFakeHighValueInterstitial isHighValueInterstitialReplaceVideo:$highValueInterstitialReplacesVideo isInterstitialReplaceNotFillVideo:$interstitialReplaceNotFillVideo")
                }
                if (showFakeHighValueInterstitial) {
                    showFakeHighValueInterstitial = false
                    var interstitialOne = interstitialAdLoader
                    var interstitialTwo = interstitialAdLoader2
                    if (interstitialOne == null) {
                        interstitialOne = interstitialTwo
                    } else if (interstitialTwo != null) {
                        interstitialOne = if (interstitialOne.comparePriority(interstitialTwo) > 0) {
                            interstitialOne
                        } else {
                            interstitialTwo
                        }
                    }
                    if (interstitialOne != null && interstitialOne.maxAd.isReady()) {
                        // The interstitial is marked rewarded before it is shown in the video's
                        // place, as in both replacement paths below.
                        interstitialOne.rewarded = true
                        ad = interstitialOne
                    }
                }
                // Normal video choice: the higher-priority rewarded loader is kept even when it is
                // not ready, and an interstitial replaces it only when a replacement flag allows
                // it and that interstitial is ready.
                if (ad == null) {
                    var rewardedOne = videoAdLoader
                    var rewardedTwo = videoAdLoader2
                    if (rewardedOne == null) {
                        rewardedOne = rewardedTwo
                    } else if (rewardedTwo != null) {
                        rewardedOne = if (rewardedOne.comparePriority(rewardedTwo) <= 0) {
                            rewardedTwo
                        } else {
                            rewardedOne
                        }
                    }
                    ad = rewardedOne
                    if (rewardedOne != null && rewardedOne.rewardedAd.isReady()) {
                        // The high-value swap needs the rewarded ad to be ready and the
                        // interstitial to rank strictly above it.
                        if (highValueInterstitialReplacesVideo) {
                            var interstitialOne = interstitialAdLoader
                            var interstitialTwo = interstitialAdLoader2
                            if (interstitialOne == null) {
                                interstitialOne = interstitialTwo
                            } else if (interstitialTwo != null) {
                                interstitialOne = if (interstitialOne.comparePriority(interstitialTwo) > 0) {
                                    interstitialOne
                                } else {
                                    interstitialTwo
                                }
                            }
                            if (interstitialOne != null &&
                                interstitialOne.comparePriority(rewardedOne) > 0 &&
                                interstitialOne.maxAd.isReady()
                            ) {
                                interstitialOne.rewarded = true
                                ad = interstitialOne
                            }
                        }
                    } else if (interstitialReplaceNotFillVideo) {
                        // Reached when the rewarded loader is missing or not ready; the
                        // interstitial then stands in without any priority check.
                        var interstitialOne = interstitialAdLoader
                        var interstitialTwo = interstitialAdLoader2
                        if (interstitialOne == null) {
                            interstitialOne = interstitialTwo
                        } else if (interstitialTwo != null) {
                            interstitialOne = if (interstitialOne.comparePriority(interstitialTwo) > 0) {
                                interstitialOne
                            } else {
                                interstitialTwo
                            }
                        }
                        if (interstitialOne?.maxAd?.isReady() == true) {
                            interstitialOne.rewarded = true
                            ad = interstitialOne
                        }
                    }
                }
            }
            AdType.INTERSTITIAL -> {
                var interstitialOne = interstitialAdLoader
                var interstitialTwo = interstitialAdLoader2
                if (interstitialOne == null) {
                    interstitialOne = interstitialTwo
                } else if (interstitialTwo != null) {
                    interstitialOne = if (interstitialOne.comparePriority(interstitialTwo) > 0) {
                        interstitialOne
                    } else {
                        interstitialTwo
                    }
                }
                // Priority alone decides which interstitial gets show; no readiness check is made
                // here.
                ad = interstitialOne
            }
            AdType.BANNER -> {
                ad = this.bannerAdLoader
            }
            AdType.SPLASH -> {
                // Same fallback as hasAd: the AdMob loader is used only when there is no Max
                // splash loader.
                ad = this.appOpenAdLoader ?: splashAdMobLoader
            }
            AdType.NATIVE -> {
                // showAd(NATIVE) uses only the native loader; MREC content is shown through
                // showNative.
                ad = this.nativeAdLoader
            }
            else -> {}
        }
        if (ad == null) {
            return callback?.invoke(AdResult.FAIL) ?: Unit
        }
        ad.show(callback)
    }

    override fun showNative(params: NativeAdParams) {
        // A layout id of 0 selects the MREC provider; any other id renders the loaded native ad
        // into the params on the host activity's UI thread.
        mrecMode = params.layoutId == 0
        logInfo("showNative mrec:$mrecMode")
        if (mrecMode) {
            mrecAdLoader?.show(params)
        } else {
            val provider = nativeAdLoader
            // Nothing happens when the native ad is not ready. The non-null assertion relies on
            // nativeAd being set whenever isReady is true.
            if (provider != null && provider.isReady()) {
                val nativeAd = provider.nativeAd!!
                provider.hostActivity.runOnUiThread {
                    TaskRunnable(provider, params, nativeAd, 9).run()
                }
            }
        }
    }

    /**
     * Undoes the last showNative according to mrecMode.
     */
    override fun hideNative() {
        if (mrecMode) {
            mrecAdLoader?.let { provider ->
                provider.hostActivity.runOnUiThread {
                    // Refresh is stopped and the views are cleared and hidden on the host
                    // activity's UI thread.
                    provider.adView?.stopAutoRefresh()
                    provider.adView?.removeAllViews()
                    provider.adView?.visibility = View.GONE
                }
            }
        } else {
            nativeAdLoader?.let { provider ->
                provider.nativeAd?.let { nativeAd ->
                    val sdkAd = MaxAdUtils.toSdkAd(nativeAd, 0.0)
                    // The closed event is sent, with 0.0 as the second argument to toSdkAd, before
                    // the views are cleared.
                    provider.adListener.onAdClosed(sdkAd)
                }
                provider.hostActivity.runOnUiThread {
                    provider.container?.let { container ->
                        container.removeAllViews()
                        container.visibility = View.GONE
                    }
                    provider.nativeAd?.let { nativeAd ->
                        provider.loader.destroy(nativeAd)
                    }
                }
                // A new native load starts right away on the calling thread, without waiting for
                // the posted cleanup to run.
                provider.loadNativeAd()
            }
        }
    }

    /**
     * The position is stored either way, so a show requested before loading is applied with the
     * latest position once initAds finishes.
     */
    override fun showBanner(position: Int) {
        this.bannerPosition = position
        if (adsLoaded) {
            bannerAdLoader?.setGravity(position)
        } else {
            bannerShowPending = true
        }
    }

    override fun hideBanner() {
        if (adsLoaded) {
            bannerAdLoader?.setBannerVisible(false)
        }
        // The pending flag is cleared even before loading, so a show followed by a hide before
        // initAds finishes displays nothing.
        bannerShowPending = false
    }

    override fun showDebugger(activity: Activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger()
    }
}
