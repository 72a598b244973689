/*
 * Handles the result of YFDataAgent initialization: a failure is only logged, while a success sets
 * SdkHelper.initSucceeded and sends user properties to the YF endpoint. The channel properties are
 * guarded by a preference flag. The signature hash is sent on every success, even when reading the
 * signatures fails.
 */
package app.ads2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import app.ads2.SdkHelper.getPrefs
import app.ads2.SdkController as UserPropertyTracker
import com.ixtafen.sdkx.EventEndPoint
import com.fineboost.sdk.dataacqu.listener.AcquInitCallBack
import java.security.MessageDigest

/**
 * YFDataAgent 初始化回调。
 *
 * 初始化成功后会处理三类动作：
 * 1. 写入 adjust tracker；
 * 2. 首次成功时记录首渠道与当前渠道；
 * 3. 计算并回传当前 APK 的签名摘要。
 */
class YfDataInitListener(val context: Context) : AcquInitCallBack {
    override fun onInitFailed(errorMsg: String) {
        SdkHelper.logError("YFDataAgent onInitFailed $errorMsg")
    }

    override fun onInitSuccess() {
        SdkHelper.logInfo("YFDataAgent onInitSuccess")
        SdkHelper.initSucceeded = true
        SdkHelper.adjustAttribution?.let {
            // A missing or empty tracker name sends nothing.
            if (it.trackerName.isNullOrEmpty()) return@let
            UserPropertyTracker.setUserProperty(EventEndPoint.YF, "adjust_tracker_name", it.trackerName)
        }
        val prefs = context.getPrefs()
        if (!prefs.getBoolean("hasSetChannel", false)) {
            val editor = prefs.edit()
            // The flag is written before the properties are sent, so first_channel and
            // latest_channel are set only on the first success recorded in these preferences.
            editor.putBoolean("hasSetChannel", true)
            editor.apply()
            val channelId = UserPropertyTracker.channel
            UserPropertyTracker.setUserProperty(EventEndPoint.YF, "first_channel", channelId)
            UserPropertyTracker.setUserProperty(EventEndPoint.YF, "latest_channel", channelId)
        }

        // 读取签名 SHA 摘要，排序后 join 成字符串回传到用户属性。
        val signHashes = ArrayList<String>()
        try {
            var signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            // From API 28, an empty legacy signature list falls back to the certificates of the
            // current signers.
            if ((signatures == null || signatures.isEmpty()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signatures = context.packageManager
                    .getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo!!.apkContentsSigners
            }
            if (signatures != null) {
                for (signature in signatures) {
                    // "SHA" is the standard alias for SHA-1, and Base64.DEFAULT appends a line
                    // break to each hash.
                    val digest = MessageDigest.getInstance("SHA")
                    digest.update(signature.toByteArray())
                    signHashes.add(Base64.encodeToString(digest.digest(), Base64.DEFAULT))
                }
            }
            // Sorting makes the joined value independent of signer order; it is skipped if an
            // exception occurs first.
            signHashes.sort()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        UserPropertyTracker.setUserProperty(
            EventEndPoint.YF,
            "sign_hash",
            signHashes.joinToString(" ")
        )
    }
}
