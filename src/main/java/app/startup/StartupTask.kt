/*
 * Runs one startup job, chosen by taskId, as a Runnable. Tasks 0, 2, 4, 5 and 6 each hand the
 * context to a single SDK call. Task 1 waits three seconds, collects version strings for the
 * bundled libraries and ad SDKs into VersionInfo.versions, and writes them to the
 * "ixtafen-sdk_version" preferences unless they were stored before. Task 3 copies bundled "ads"
 * assets into the download home directory that are not there yet, then resolves downloads. Any
 * other id records a rounded RAM size as a YF user property and sets a flag in the SDK
 * preferences.
 */
package app.startup

import android.app.ActivityManager
import android.content.Context
import app.ads2.SdkController
import app.ads2.SdkHelper
import executors.SerialExecutors
import app.util2.PrefsCache
import app.versions.VersionInfo
import com.adjust.sdk.AdjustInstance
import com.chartboost.sdk.Chartboost
import com.ixtafen.sdkx.EventEndPoint
import com.ixtafen.service.core.IxtafenServiceConfig
import com.ixtafen.service.core.FileDownloader
import com.fineboost.sdk.dataacqu.YFDataAgent
import com.pubmatic.sdk.common.utility.POBSharedPreferenceUtil
import net.pubnative.lite.sdk.utils.SoundUtils
import net.pubnative.lite.sdk.vpaid.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Properties

/**
 * Ids outside 0 to 6, including negative ones, fall through to the RAM branch at the end of run.
 */
class StartupTask(private val context: Context, private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                Chartboost.a(context)
            }
            1 -> {
                try {
                    // This blocks the calling thread for 3000 ms; an interrupt is only printed,
                    // and the version scan still runs straight away.
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // 读取各SDK的版本
                val adCardVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.ad.card.BuildConfig", "VERSION_NAME")
                val libSdkVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.sdk.BuildConfig", "VERSION_NAME")
                val libCoreVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.core.BuildConfig", "VERSION_NAME")
                val libEventVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.event.BuildConfig", "VERSION_NAME")
                val libConfigVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.config.BuildConfig", "VERSION_NAME")
                val libAdVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.ad.BuildConfig", "VERSION_NAME")
                val libLogVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.log.BuildConfig", "VERSION_NAME")
                val libUnionConfigVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.union.config.BuildConfig", "VERSION_NAME")
                val libConsoleVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.console.BuildConfig", "VERSION_NAME")
                val libRateVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.rate.BuildConfig", "VERSION_NAME")
                val libBillingVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.billing.BuildConfig", "VERSION_NAME")
                val libBillingGoogleVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.billing.google.BuildConfig", "VERSION_NAME")
                val libBillingHuaweiVersionName =
                    VersionInfo.readBuildConfigField("com.ixtafen.lib.billing.huawei.BuildConfig", "VERSION_NAME")
                val applovinVersion =
                    VersionInfo.readBuildConfigField("com.applovin.sdk.AppLovinSdk", "VERSION")
                // The Bytedance version needs an instance: getSDKVersion is called on the object
                // that the static getAdManager returns. A null manager or any of the four caught
                // reflection failures gives null, while a getSDKVersion that returns null gives
                // the text "null" through the string template.
                val bytedanceVersion = try {
                    Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk")
                        .getMethod("getAdManager").invoke(null)
                        ?.let {
                            "${it.javaClass.getMethod("getSDKVersion").invoke(it)}"
                        }
                } catch (e: ClassNotFoundException) {
                    null
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: NoSuchMethodException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
                val chartboostVersion =
                    VersionInfo.readStaticMethod("com.chartboost.sdk.Chartboost", "getSDKVersion")
                val facebookVersion =
                    VersionInfo.readBuildConfigField("com.facebook.ads.BuildConfig", "VERSION_NAME")
                val fyberVersion =
                    VersionInfo.readStaticMethod("com.fyber.inneractive.sdk.external.InneractiveAdManager", "getVersion")
                // GoogleAdManager and Google are both read from the same MobileAds method, so the
                // two entries hold the same string.
                val googleAdManagerVersion =
                    VersionInfo.readStaticMethod("com.google.android.gms.ads.MobileAds", "getVersionString")
                val googleVersion =
                    VersionInfo.readStaticMethod("com.google.android.gms.ads.MobileAds", "getVersionString")
                val inmobiVersion =
                    VersionInfo.readStaticMethod("com.inmobi.sdk.InMobiSdk", "getVersion")
                val ironsourceVersion =
                    VersionInfo.readStaticMethod("com.ironsource.mediationsdk.utils.IronSourceUtils", "getSDKVersion")
                val mintegralVersion =
                    VersionInfo.readBuildConfigField("com.mbridge.msdk.out.MBConfiguration", "SDK_VERSION")
                val smootoVersion =
                    VersionInfo.readStaticMethod("com.smaato.sdk.core.SmaatoSdk", "getVersion")
                val tapjoyVersion =
                    VersionInfo.readStaticMethod("com.tapjoy.Tapjoy", "getVersion")
                val unityAdsVersion =
                    VersionInfo.readStaticMethod("com.unity3d.ads.UnityAds", "getVersion")
                val vungleVersion =
                    VersionInfo.readBuildConfigField("com.vungle.warren.BuildConfig", "VERSION_NAME")
                val adjustVersion =
                    VersionInfo.readStaticMethod("com.adjust.sdk.Adjust", "getSdkVersion")
                val umengAnalyticsVersion =
                    VersionInfo.readBuildConfigField("com.umeng.common.AnalyticsSdkVersion", "SDK_VERSION")
                // The Firebase Analytics version is the "version" property of a classpath
                // resource; if the resource is absent or loading throws IOException, the value
                // stays null.
                val firebaseAnalyticsVersion = run {
                    var version: String? = null
                    val properties = Properties()
                    try {
                        val inputStream = VersionInfo::class.java.getResourceAsStream("/firebase-analytics.properties")
                        if (inputStream != null) {
                            properties.load(inputStream)
                            inputStream.close()
                            version = properties.getProperty("version")
                        }
                    } catch (ignore: IOException) {
                    }
                    return@run version
                }
                val umengConfigVersion =
                    VersionInfo.readStaticMethod("com.umeng.cconfig.UMRemoteConfig", "getVersion")
                val firebaseConfigVersion =
                    VersionInfo.readBuildConfigField("com.google.firebase.remoteconfig.BuildConfig", "VERSION_NAME")
                // YF分析的版本比较特殊，通过反射单独读取
                val yfAnalyticsVersion = run {
                    try {
                        YFDataAgent.a
                        // analyticsSDK is a private static field, so it is made accessible and
                        // read with a null receiver; a null instance or any caught reflection
                        // failure falls through to null. As with Bytedance, a null from getVersion
                        // becomes the text "null".
                        val analyticsSDKField = YFDataAgent::class.java.getDeclaredField("analyticsSDK")
                        analyticsSDKField.isAccessible = true
                        val analyticsSDKInstance = analyticsSDKField[null]
                        if (analyticsSDKInstance != null) {
                            return@run "${analyticsSDKInstance.javaClass.getMethod("getVersion").invoke(analyticsSDKInstance)}"
                        }
                    } catch (ignore: ClassNotFoundException) {
                    } catch (ignore: NoSuchFieldException) {
                    } catch (ignore: IllegalAccessException) {
                    } catch (ignore: NoSuchMethodException) {
                    } catch (ignore: InvocationTargetException) {
                    }
                    return@run null
                }
                // TopOn版本获取
                val topOnVersion = VersionInfo.readBuildConfigField("com.anythink.sdk.china.BuildConfig", "SDK_VERSION_NAME")

                // 开始写入
                val versions = VersionInfo.versions
                versions["IxtafenAdCard"] = adCardVersionName
                versions["IxtafenSdk"] = libSdkVersionName
                versions["IxtafenCore"] = libCoreVersionName
                versions["IxtafenEvent"] = libEventVersionName
                versions["IxtafenConfig"] = libConfigVersionName
                versions["IxtafenAd"] = libAdVersionName
                versions["IxtafenLog"] = libLogVersionName
                versions["IxtafenUnionConfig"] = libUnionConfigVersionName
                versions["IxtafenConsole"] = libConsoleVersionName
                versions["IxtafenRate"] = libRateVersionName
                versions["IxtafenBilling"] = libBillingVersionName
                versions["IxtafenBilling-Google"] = libBillingGoogleVersionName
                versions["IxtafenBilling-Huawei"] = libBillingHuaweiVersionName
                versions["Applovin"] = applovinVersion
                versions["Bytedance"] = bytedanceVersion
                versions["Chartboost"] = chartboostVersion
                versions["Facebook"] = facebookVersion
                versions["Fyber"] = fyberVersion
                versions["GoogleAdManager"] = googleAdManagerVersion
                versions["Google"] = googleVersion
                versions["Inmobi"] = inmobiVersion
                versions["Ironsource"] = ironsourceVersion
                versions["Mintegral"] = mintegralVersion
                versions["Smooto"] = smootoVersion
                versions["Tapjoy"] = tapjoyVersion
                versions["UnityAds"] = unityAdsVersion
                versions["Vungle"] = vungleVersion
                versions["TopOn"] = topOnVersion
                versions["Adjust"] = adjustVersion
                versions["Umeng-Analytics"] = umengAnalyticsVersion
                versions["Firebase-Analytics"] = firebaseAnalyticsVersion
                versions["Umeng-Config"] = umengConfigVersion
                versions["Firebase-Config"] = firebaseConfigVersion
                versions["YF-Analytics"] = yfAnalyticsVersion
                // The cache is published on VersionInfo before the marker check, so it is set even
                // on runs that write nothing.
                val prefsCache = PrefsCache.getInstance(context, "ixtafen-sdk_version")
                VersionInfo.prefsCache = prefsCache
                // "IxtafenSdk" marks that versions were already stored. When it is present,
                // nothing below runs and this task does not overwrite the stored values.
                if (!prefsCache.prefs.contains("IxtafenSdk")) {
                    // The "IxtafenSdk" key is among those written in this loop, so a later run of
                    // task 1 finds the marker and skips the loop.
                    val keys: Iterator<*> = versions.keys.iterator()
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        val value = versions[key]
                        prefsCache.putCached(value, key)
                        val runnable = Runnable { prefsCache.putCached(value, key) }
                        // Threads whose names start with "IxtafenSdk" run the write inline instead
                        // of queuing it behind other tasks.
                        if (Thread.currentThread().name.startsWith("IxtafenSdk")) {
                            runnable.run()
                        } else {
                            SerialExecutors.single().execute(runnable)
                        }
                    }
                }
            }
            2 -> {
                AdjustInstance.c(context)
            }
            3 -> {
                try {
                    // If the listing is null nothing is copied, but resolveDownload below still
                    // runs.
                    val files = context.assets.list("ads")
                    if (files != null) {
                        for (file in files) {
                            // The home path is joined to the asset name without a separator, so it
                            // must already end with one for the file to land inside that
                            // directory.
                            val path = FileDownloader.getHomePath() + file
                            // Files that already exist are never overwritten, so each asset is
                            // copied only when its target is missing.
                            if (path.isNullOrEmpty() || !File(path).exists()) {
                                val input = context.assets.open("ads/$file")
                                if (input != null) {
                                    try {
                                        input.use {
                                            FileOutputStream(path).use { output ->
                                                val data = ByteArray(1024 * 16)
                                                var count: Int
                                                while (input.read(data).also { count = it } > 0) output.write(data, 0, count)
                                                output.flush()
                                            }
                                        }
                                    } catch (e: IOException) {
                                        // A failure on one asset is only printed, and the loop
                                        // goes on with the next name.
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: IOException) {
                    // An IOException from listing or opening an asset ends the whole loop, and the
                    // remaining assets are not tried.
                    e.printStackTrace()
                }
                // This runs after the copy attempt whether or not any asset was copied or an
                // exception occurred.
                IxtafenServiceConfig.resolveDownload()
            }
            // Ids 4 to 6 each pass the context to one call and return.
            4 -> POBSharedPreferenceUtil.b(context)
            5 -> SoundUtils.a(context)
            6 -> FileUtils.a(context)
            else -> {
                //Ram分类
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(memoryInfo)
                val ram = memoryInfo.totalMem
                // totalMem is in bytes, so dividing by 1024 twice gives megabytes as a Double.
                val ramMb = ram / 1024.0 / 1024.0
                // The size is floored to whole 512 MB steps and shown in GB: 3900 MB gives 3900 /
                // 512 = 7.6, truncated to 7, times 0.5 = "3.5GB", and 4096 MB gives "4.0GB"
                // because the result is a Double.
                SdkController
                        .setUserProperty(
                                EventEndPoint.YF,
                                "ram",
                                "${(ramMb / 512).toInt() * 0.5}GB"
                        )
                val prefs = with(SdkHelper) { context.getPrefs() }
                val editor = prefs.edit()
                // apply() commits the flag to memory at once and writes it to disk asynchronously,
                // without reporting whether the write succeeded.
                editor.putBoolean("hasTrackAutoEvents2", true)
                editor.apply()
            }
        }
    }

    /**
     * run is a static helper that ignores taskId and uses only the context passed to it.
     */
    companion object {
        /**
         * The app's cache directory, created when missing: ContextSupplier hands it out as the
         * directory that in-memory image buffers are spilled to.
         */
        @JvmStatic
        fun run(context: Context): File {
            // If the context has no cache directory, checkNotNull throws IllegalStateException
            // with the message "cacheDir == null".
            val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
            // The result of mkdirs is ignored; it returns false when the directory already exists,
            // and the directory is still returned.
            cacheDir.mkdirs()
            return cacheDir
        }
    }
}
