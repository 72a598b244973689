/*
 * A static entry point that holds SDK-wide state: the local config, app info, the application
 * context and the user definer. init runs its body once and in a set order. It stores the context,
 * opens the default preferences, builds app info from the definer's new-user answer, and then
 * initializes the local config. The order matters because the default definer reads privacy
 * consent, which needs the context and the preferences before appInfo.init runs. Most getters and
 * setters delegate to LocalConfig, and the privacy methods go through SharedPreferencesHelper's
 * default file.
 */
package com.ixtafen.lib.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtafen.lib.core.anno.AdSdk;
import com.ixtafen.lib.core.config.SdkLocalConfig;
import com.ixtafen.lib.core.helper.EwPolicyHelper;
import com.ixtafen.lib.core.info.AppInfo;
import com.ixtafen.lib.core.info.ConfigMode;
import com.ixtafen.lib.core.listener.UserDefiner;
import com.ixtafen.lib.core.manager.SdkManager;
import com.ixtafen.lib.core.tools.SharedPreferencesHelper;
import com.ixtafen.lib.log.IxtafenLog;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("ALL")
public class IxtafenCore {

    /**
     * Stored in the "ixtafen-sdk" preferences file that SharedPreferencesHelper.init opens.
     */
    private static final String SHARE_KEY_IS_AGREE_PRIVACY = "is_agree_privacy_v2";

    /**
     * Cached result of getAdSdk. It stays null until the first call, and that call's answer is
     * then reused.
     */
    @Nullable
    private static String adSdk = null;

    public final static SdkLocalConfig LocalConfig = new SdkLocalConfig();
    private static final AppInfo appInfo = new AppInfo();

    /**
     * getAndSet lets one caller run init's body even under concurrent calls. Later calls,
     * including calls with another context, do nothing.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);

    /**
     * Null until init runs. The context-free helpers in IxtafenSdkTools return fallback values
     * while it is null.
     */
    private static Context mContext;

    /**
     * Read only inside init, so a definer set with setUserDefiner after init has no effect on
     * appInfo.
     */
    private static UserDefiner mUserDefiner = new DefaultUserDefiner();

    public static void initConfig(Context context) {
        LocalConfig.initConfig(context);
    }

    public static void enableJsonConfig() {
        LocalConfig.enableJsonConfig();
    }

    public static void init(Context context) {
        if (!isInit.getAndSet(true)) {
            IxtafenLog.logSdkInfo("【核心库】初始化成功");
            mContext = context;
            SharedPreferencesHelper.init(context);
            // With the default definer the user counts as new while privacy consent is not
            // recorded. For that reason this line must follow the context assignment and
            // SharedPreferencesHelper.init.
            appInfo.init(context, mUserDefiner.isNewUser());
            LocalConfig.init(context);
        }
    }

    public static String getChannel() {
        return LocalConfig.getChannel();
    }

    public static String getIxtafenAppId() {
        return LocalConfig.getIxtafenAppId();
    }

    public static String getIxtafenAppSecret() {
        return LocalConfig.getIxtafenAppSecret();
    }

    public static boolean isTest() {
        return LocalConfig.isTest();
    }

    @AdSdk
    public static String getAdSdk() {
        // The checks run in priority order, so an app bundling both the MAX and AdMob adapter
        // classes reports "MAX". Only the first call runs the class checks.
        if (adSdk == null) {
            if (SdkManager.hasMax()) {
                adSdk = "MAX";
            } else if (SdkManager.hasAdmob()) {
                adSdk = "AdMob";
            } else if (SdkManager.hasTopOn()) {
                adSdk = "TopON";
            } else if (SdkManager.hasHuaweiAds()) {
                adSdk = "Huawei";
            } else {
                adSdk = "Other";
            }
        }
        return adSdk;
    }

    public static boolean isNewUser() {
        return appInfo.isNewUser();
    }

    public static void setDebug(boolean debug) {
        LocalConfig.setDebug(debug);
    }

    public static void setChannel(String channel) {
        LocalConfig.setChannel(channel);
    }

    public static void setConfigMode(String configMode) {
        LocalConfig.setConfigMode(configMode);
    }

    @ConfigMode
    public static String getConfigMode() {
        return LocalConfig.getConfigMode();
    }

    public static void setLtvAdjustToken(String appToken) {
        LocalConfig.setLtvAdjustToken(appToken);
    }

    public static AppInfo getAppInfo() {
        return appInfo;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setAdjustKey(String key) {
        LocalConfig.setAdjustKey(key);
    }

    public static void setIxtafenAppId(String key) {
        LocalConfig.setIxtafenAppId(key);
    }

    public static void setUmengKey(String key) {
        LocalConfig.setUmengKey(key);
    }

    public static void setUserDefiner(@NonNull UserDefiner userDefiner) {
        mUserDefiner = userDefiner;
    }

    /**
     * The flag is written through the default preferences helper, so this needs init to have run.
     * The cached value is visible at once, and the file is written on a pool thread.
     */
    public static void setAgreePrivacy(boolean agree) {
        SharedPreferencesHelper.setValue(SHARE_KEY_IS_AGREE_PRIVACY, agree);
    }

    public static boolean isAgreePrivacy() {
        // In China with the policy SDK present, acceptance recorded by either the policy SDK or
        // setAgreePrivacy counts as agreement.
        if (isInChina() && SdkManager.hasEwPolicy()) {
            return EwPolicyHelper.isAcceptedPrivatePolicy(mContext) || SharedPreferencesHelper.getValue(SHARE_KEY_IS_AGREE_PRIVACY, false);
        }
        return SharedPreferencesHelper.getValue(SHARE_KEY_IS_AGREE_PRIVACY, false);
    }

    public static boolean isDebug() {
        return LocalConfig.isDebug();
    }

    public static void setInChina(boolean inChina) {
        LocalConfig.setInChina(inChina);
    }

    public static boolean isInChina() {
        return LocalConfig.isInChina();
    }

    public static SdkLocalConfig getSdkLocalConfig() {
        return LocalConfig;
    }

    /**
     * Treats a user as new exactly when isAgreePrivacy is false. Because of that, its answer
     * depends on the stored consent flag when init calls it.
     */
    public static class DefaultUserDefiner implements UserDefiner {
        @Override
        public boolean isNewUser() {
            return !isAgreePrivacy();
        }
    }
}
