package config;

import android.text.TextUtils;

import com.ixtafen.sdkx.AdType;
import com.ixtafen.sdkx.SdkxKt;

/**
 * The online parameters and the ad placements as the app asks for them (also imported as
 * ads.RemoteConfig): parameters come from the SdkX online config, placements from its ads.
 */
public class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    public static String getOnlineParam2(String key) {
        String value = SdkxKt.getSdkX().getOnlineParam(key);
        return value == null ? "" : value;
    }

    public static String getString(String key) {
        return getOnlineParam2(key);
    }

    /** The parameter, or the default when it is not set. */
    public String getString(String key, String defaultValue) {
        String value = getOnlineParam2(key);
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    /** Whether an interstitial is ready for the placement. */
    public static boolean getBoolean(String placement) {
        return SdkxKt.getAds().hasAd(AdType.INTERSTITIAL);
    }

    /** Shows the placement's interstitial, which the SDK then loads again. */
    public static void reset(String placement) {
        SdkxKt.getAds().showAd(AdType.INTERSTITIAL, null);
    }

    public static boolean hasInterstitialAd() {
        return SdkxKt.getAds().hasAd(AdType.INTERSTITIAL);
    }

    public static void showInterstitialAd() {
        SdkxKt.getAds().showAd(AdType.INTERSTITIAL, null);
    }

    /** Whether a rewarded video is ready for the placement. */
    public static boolean hasVideoAd(String placement) {
        return SdkxKt.getAds().hasAd(AdType.VIDEO);
    }

    public static boolean isEnabled(String placement) {
        return hasVideoAd(placement);
    }
}
