/*
 * Reports which third-party SDKs are bundled, by asking ClassChecker whether a known class name is
 * present. The has methods test presence alone. Most can methods also require the matching plugin
 * switch in IxtafenCore's local config, so they depend on that config being set up. The methods
 * keep no state of their own and repeat the lookup on each call.
 */
package com.ixtafen.lib.core.manager;

import com.ixtafen.lib.core.IxtafenCore;

import reflect.ClassChecker;

@SuppressWarnings("ALL")
public class SdkManager {

    public static boolean hasAdjust() {
        return ClassChecker.hasClass("com.adjust.sdk.Adjust");
    }

    public static boolean canAdjust() {
        return hasAdjust()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canAdjust();
    }

    public static boolean hasAdjustOaid() {
        return ClassChecker.hasClass("com.adjust.sdk.oaid.AdjustOaid");
    }

    /**
     * The OAID and IMEI extensions are gated by the same Adjust switch as the core Adjust SDK.
     */
    public static boolean canAdjustOaid() {
        return hasAdjustOaid()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canAdjust();
    }

    public static boolean hasAdjustImei() {
        return ClassChecker.hasClass("com.adjust.sdk.imei.AdjustImei");
    }

    public static boolean canAdjustImei() {
        return hasAdjustImei()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canAdjust();
    }

    public static boolean hasUmengAnalytics() {
        return ClassChecker.hasClass("com.umeng.analytics.MobclickAgent");
    }

    public static boolean canUmengAnalytics() {
        return hasUmengAnalytics()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canUmeng();
    }

    public static boolean hasUmengApm() {
        return ClassChecker.hasClass("com.umeng.umcrash.UMCrashUtils");
    }

    /**
     * Builds on canUmengAnalytics, so it also needs the analytics class and the Umeng switch.
     */
    public static boolean canUmengApm() {
        return canUmengAnalytics() && hasUmengApm();
    }

    public static boolean hasUmengConfig() {
        return ClassChecker.hasClass("com.umeng.cconfig.RemoteConfigSettings");
    }

    public static boolean canUmengConfig() {
        return hasUmengConfig()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canUmeng();
    }

    public static boolean hasFirebaseAnalytics() {
        return ClassChecker.hasClass("com.google.firebase.analytics.FirebaseAnalytics");
    }

    public static boolean canFirebaseAnalytics() {
        return hasFirebaseAnalytics()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canFirebase();
    }

    public static boolean hasFirebaseCrashlytics() {
        return ClassChecker.hasClass("com.google.firebase.crashlytics.FirebaseCrashlytics");
    }

    public static boolean canFirebaseCrashlytics() {
        return hasFirebaseCrashlytics()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canFirebase();
    }

    public static boolean hasFirebaseConfig() {
        return ClassChecker.hasClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
    }

    public static boolean canFirebaseConfig() {
        return hasFirebaseConfig()
                && IxtafenCore.getSdkLocalConfig().getPluginConfig().canFirebase();
    }

    public static boolean hasQixun() {
        return ClassChecker.hasClass("com.yifants.sdk.SDKAgent");
    }

    /**
     * No config switch applies here: presence of the agent class alone enables it.
     */
    public static boolean canQixunConfig() {
        return hasQixun();
    }

    public static boolean hasYifanEvent() {
        return ClassChecker.hasClass("com.fineboost.sdk.dataacqu.YFDataAgent");
    }

    /**
     * The switch is read first, so the class lookup is skipped whenever the switch is off.
     */
    public static boolean canYFEvent() {
        return IxtafenCore.getSdkLocalConfig().getPluginConfig().canYFEvent()
                && hasYifanEvent();
    }

    public static boolean hasYFVerify() {
        return ClassChecker.hasClass("com.yifants.sdk.purchase.VerifyHelper");
    }

    /**
     * Verification is gated by the canArs switch, not by a switch of its own name.
     */
    public static boolean canYFVerify() {
        return IxtafenCore.getSdkLocalConfig().getPluginConfig().canArs() && hasYFVerify();
    }

    public static boolean hasTopOn() {
        return ClassChecker.hasClass("com.anythink.core.api.ATSDK");
    }

    public static boolean hasHuaweiAds() {
        return ClassChecker.hasClass("com.huawei.hms.ads.HwAds");
    }

    public static boolean hasHuaweiConfig() {
        return ClassChecker.hasClass("com.huawei.agconnect.remoteconfig.AGConnectConfig");
    }

    public static boolean hasMsa() {
        // Either of the two class names counts as present.
        return ClassChecker.hasClass("com.bun.miitmdid.core.MainMdidSdk") || ClassChecker.hasClass("com.bun.miitmdid.core.MdidSdk");
    }

    /**
     * Presence is judged by the Unity mediation adapter class, so an app without that adapter
     * reports false here. hasMax below works the same way with its adapter class.
     */
    public static boolean hasAdmob() {
        return ClassChecker.hasClass("com.google.ads.mediation.unity.UnityAdapter");

    }

    public static boolean hasMax() {
        return ClassChecker.hasClass("com.applovin.mediation.adapters.UnityAdsMediationAdapter");
    }

    public static boolean hasBilling() {
        // True when either Google Play Billing or Huawei IAP is bundled.
        return ClassChecker.hasClass("com.android.billingclient.api.BillingClient") ||
                ClassChecker.hasClass("com.huawei.hms.iap.IapClient");
    }

    public static boolean canBilling() {
        return IxtafenCore.getSdkLocalConfig().getPluginConfig().canBilling() && hasBilling();
    }

    public static boolean hasIxtafenConsole() {
        return ClassChecker.hasClass("com.ixtafen.lib.console.IxtafenConsole");
    }

    public static boolean hasAdmobTestSuite() {
        return ClassChecker.hasClass("com.google.android.ads.mediationtestsuite.MediationTestSuite");
    }

    public static boolean hasEwPolicy() {
        return ClassChecker.hasClass("com.ixtafen.policy.EwPolicySDK");
    }

    public static boolean hasEwCommon() {
        return ClassChecker.hasClass("com.ixtafen.common.PrivatePolicyDialog");
    }

    public static boolean hasSdkX() {
        return ClassChecker.hasClass("com.ixtafen.sdkx.SdkXComponent");
    }

    public static boolean hasSdkEasy() {
        return ClassChecker.hasClass("com.ixtafen.easy.SDKEasy");
    }

    /**
     * Reads only the config flag, with no class check.
     */
    public static boolean canAutoEvent() {
        return IxtafenCore.getSdkLocalConfig().isAutoEvent();
    }
}
