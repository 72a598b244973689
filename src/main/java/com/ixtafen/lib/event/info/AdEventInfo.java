/*
 * Carries the fields of one ad analytics event and turns them into an Android Bundle. The
 * constructor fills adMediation from the process-wide MediationInfo.mediationName, which the first
 * construction sets by probing for adapter classes; later instances reuse that value. The nested
 * Builder changes a single instance through chained setters, and build returns that same object,
 * so setter calls made after build still change it. toBundle writes only non-null, non-empty
 * strings and a positive revenue.
 */
package com.ixtafen.lib.event.info;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import mediation.MediationInfo;
import reflection.ClassChecker;

public class AdEventInfo {

    /**
     * toBundle does not include the event name; only the optional fields below reach the Bundle.
     */
    public final @NonNull String eventName;

    /**
     * These package-private fields are set through Builder; each one that is null or empty is left
     * out of the Bundle.
     */
    @Nullable String adId;
    @Nullable String adType;
    @Nullable String adProvider;
    @Nullable String adUnit;
    @Nullable String flags;
    @Nullable String adMediation;

    /**
     * Defaults to 0.0, which toBundle treats as absent.
     */
    double revenue;

    public AdEventInfo(@NonNull String eventName) {
        // Detect the mediation SDK once, from the adapter classes on the classpath
        if (MediationInfo.mediationName == null) {
            // The first class found wins, so when both the MAX and AdMob adapters are on the
            // classpath the result is "MAX".
            if (ClassChecker.isPresent("com.applovin.mediation.adapters.UnityAdsMediationAdapter")) {
                MediationInfo.mediationName = "MAX";
            } else if (ClassChecker.isPresent("com.google.ads.mediation.unity.UnityAdapter")) {
                MediationInfo.mediationName = "AdMob";
            } else if (ClassChecker.isPresent("com.anythink.core.api.ATSDK")) {
                MediationInfo.mediationName = "TopON";
            } else if (ClassChecker.isPresent("com.huawei.hms.ads.HwAds")) {
                MediationInfo.mediationName = "Huawei";
            } else {
                // Storing a non-null fallback means the probing runs only once, even when no known
                // SDK is present.
                MediationInfo.mediationName = "Other";
            }
        }
        // Builder.setAdMediation can overwrite this detected value later.
        adMediation = MediationInfo.mediationName;

        this.eventName = eventName;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (adId != null && !adId.isEmpty()) {
            bundle.putString("ad_id", adId);
        }
        if (adType != null && !adType.isEmpty()) {
            bundle.putString("ad_type", adType);
        }
        if (adProvider != null && !adProvider.isEmpty()) {
            bundle.putString("ad_provider", adProvider);
        }
        if (adUnit != null && !adUnit.isEmpty()) {
            bundle.putString("ad_unit", adUnit);
        }
        if (flags != null && !flags.isEmpty()) {
            bundle.putString("flags", flags);
        }
        if (adMediation != null && !adMediation.isEmpty()) {
            bundle.putString("ad_mediation", adMediation);
        }
        // Zero, negative and NaN revenue all fail this test and are omitted.
        if (revenue > 0) bundle.putDouble("revenue", revenue);

        return bundle;
    }

    public static class Builder {

        private final AdEventInfo adEventInfo;

        public Builder(@NonNull String eventName) {
            adEventInfo = new AdEventInfo(eventName);
        }

        /**
         * Returns the instance the builder keeps changing, not a copy.
         */
        public AdEventInfo build() {
            return adEventInfo;
        }

        public Builder setAdId(String adId) {
            adEventInfo.adId = adId;
            return this;
        }

        public Builder setAdType(String adType) {
            adEventInfo.adType = adType;
            return this;
        }

        public Builder setAdProvider(String adProvider) {
            adEventInfo.adProvider = adProvider;
            return this;
        }

        public Builder setAdUnit(String adUnit) {
            adEventInfo.adUnit = adUnit;
            return this;
        }

        public Builder setFlags(@Nullable String flags) {
            // A null argument keeps the earlier flags; an empty string is stored but later dropped
            // by toBundle.
            if (flags != null) adEventInfo.flags = flags;
            return this;
        }

        /**
         * Goes through setFlags and replaces any earlier flags, so the last call wins.
         */
        public Builder setHasAd(boolean hasAd) {
            if (hasAd) {
                setFlags("has_ad");
            } else {
                setFlags("no_ad");
            }
            return this;
        }

        public Builder setAdMediation(String adMediation) {
            // A null or empty value removes ad_mediation from the Bundle and overrides the
            // detected name.
            adEventInfo.adMediation = adMediation;
            return this;
        }

        public Builder setRevenue(double revenue) {
            // Zero or negative values are ignored and the earlier revenue is kept.
            if (revenue > 0) adEventInfo.revenue = revenue;
            return this;
        }
    }
}
