/*
 * Static helpers, exposed to Java through @JvmStatic, that read SDK online params as flags, store
 * and read values in the private ".ads" preferences file through prefs, and start one of two ad
 * SDKs chosen by name.
 */
package com.ixtafen.sdkx.extension

import S.P_2
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.ixtafen.ads.SdkXInitializer
import com.ixtafen.sdkx.getSdkX

object Extensions {
    @JvmStatic
    fun isHighValueInterstitialReplaceVideo(): Boolean {
        // toBoolean gives true only for "true" in any letter case, so any other param value reads
        // as false.
        return getSdkX().getOnlineParam("sdkXInternal_isHighValueInterstitialReplaceVideo").toBoolean()
    }

    @JvmStatic
    fun getFirstECPM(context: Context): Float {
        // Gives 0 when no ECPM has been stored.
        return prefs(context).getFloat("sdkx_ecpm_1", 0f)
    }

    private fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(".ads", Context.MODE_PRIVATE)
    }

    // The feature is handed to the SDK through an internal online-param key; the result is ignored.
    @JvmStatic
    fun setExtraFeature(feature: String) {
        getSdkX().getOnlineParam("sdkXInternal_initWithFeature_$feature")
    }

    @JvmStatic
    @Suppress("SpellCheckingInspection")
    fun setupAdsSdk(context: Context, adsSdk: String) {
        // The match is case-sensitive, so any name other than exactly "max" or "admob" starts no
        // SDK.
        if (adsSdk == "max") SdkXInitializer().create(context)
        else if (adsSdk == "admob") P_2.a.a(context)
    }


    @JvmStatic
    fun setExtraFeature(context: Context, feature: String) {
        // This edit call applies the write asynchronously.
        prefs(context).edit {
            putString("sdkx_extra_feature", feature)
        }
    }

    @JvmStatic
    fun getAccountOpenId(context: Context): String? {
        // Null when no open ID has been stored.
        return prefs(context).getString("sdkx_account_openid", null)
    }

    @JvmStatic
    fun isReplaceNotFillVideoToInterstitial(): Boolean {
        return getSdkX().getOnlineParam("sdkXInternal_isReplaceNotFillVideoToInterstitial").toBoolean()
    }
}
