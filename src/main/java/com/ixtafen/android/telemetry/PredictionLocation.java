/*
 * Guesses the user's two-letter country code from several device sources.
 * getPredictionLocationCountryCode tries them in a fixed order: network operator, time zone, SIM
 * and finally locale. It returns the first non-empty answer. Each of the first three sources
 * returns null on an empty value or an error. The locale source never returns null but may return
 * an empty string.
 */
package com.ixtafen.android.telemetry;

import android.content.Context;
import android.content.res.Configuration;
import android.icu.util.TimeZone;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Time;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.time.ZoneId;
import java.util.Locale;
import java.util.Objects;

import l0.CountryCodeNormalizer;

/**
 * 用来预测用户的地区；
 */
public final class PredictionLocation {

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private PredictionLocation() {
        throw new AssertionError("Don't instance.");
    }

   /**
     * 获取系统语言设置中的地区代码（转为大写）。
     */
    @NonNull
    public static String getCountryCodeFromLocale(@NonNull Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale;
        // From API 24 the primary locale is the first entry of the locale list; older releases
        // only expose the single deprecated field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // Locale.getCountry returns "" when the locale has no region, so the result can be empty.
        return locale.getCountry().toUpperCase();
    }

    /**
     * 根据系统时区推测地区代码；推测不到时改用系统属性 persist.sys.timezone。
     */
    @Nullable
    public static String getCountryCodeFromTimeZone() {
        String zoneno = null;
        try {
            // Below API 24 neither branch runs, so zoneno stays null until the Time fallback on
            // the next line.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                zoneno = ZoneId.systemDefault().getId();
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                zoneno = TimeZone.getDefault().getID();
            }
            if(TextUtils.isEmpty(zoneno)) zoneno = Time.getCurrentTimezone();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        String normalize = CountryCodeNormalizer.normalize(zoneno);
        // When the zone id cannot be normalized, the persist.sys.timezone property is normalized
        // instead, and the result may still be null.
        return normalize == null ? CountryCodeNormalizer.normalize(getProperties("persist.sys.timezone")) : normalize;
    }

    /**
     * 获取当前连接的网络运营商所在地区代码（转为大写）。
     */
    @Nullable
    public static String getCountryCodeFromNetwork(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return null;
        try {
            String networkCountry = tm.getNetworkCountryIso();
            if (!TextUtils.isEmpty(networkCountry)) {
                // Locale.ROOT keeps the upper-casing independent of the device language, for
                // example a Turkish dotless i.
                return networkCountry.toUpperCase(Locale.ROOT);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 获取SIM卡运营商所在地区代码（转为大写）。
     */
    @Nullable
    public static String getCountryCodeFromSIM(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return null;
        try {
            String simCountry = tm.getSimCountryIso();
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry.toUpperCase(Locale.ROOT);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * 预测用户国家地区代码，依次尝试网络、时区、SIM卡，最后使用语言设置。
     */
    @NonNull
    public static String getPredictionLocationCountryCode(@NonNull Context context) {
        String code;
        // Fails fast on a null context before any lookup.
        Objects.requireNonNull(context);
        code = getCountryCodeFromNetwork(context);
        // The check requires a non-empty value, not just a non-null one, so an empty result falls
        // through to the next source.
        if (code != null && code.length() > 0) return code;
        code = getCountryCodeFromTimeZone();
        if (code != null && code.length() > 0) return code;
        code = getCountryCodeFromSIM(context);
        if (code != null && code.length() > 0) return code;
        return getCountryCodeFromLocale(context);
    }

    /**
     * 读取系统属性
     *
     * @param property 属性Key
     */
    @Nullable
    public static String getProperties(@Nullable String property) {
        if (property == null) return null;
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection; any
            // failure on this path yields null.
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            // 静态方法，第一个参数不起作用；其后为方法参数
            return (String)method.invoke(clz, property, null);
        } catch (Throwable ignored) {
        }
        return null;
    }
}
