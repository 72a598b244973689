/*
 * Loads a unified native ad and shows it as a banner row with an icon, a title, a body and an
 * install button inside a RelativeLayout. loadAd sends the request. loadListener destroys any
 * older ad, keeps the new one and marks it ready without checking for video. Each getBannerView
 * call rebuilds bannerLayout from the held ad through updateAdView and returns it. Sizes come from
 * BannerParam.setParam. A successful bind or a click clears ready.
 */
package com.ew.sdk.nads.ad.admob;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ew.sdk.R;
import com.ew.sdk.ads.common.BannerParam;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.BannerAdAdapter;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdNativeBanner extends BannerAdAdapter {

    public AdNativeBanner() {
    }

    @Override
    public String getName() {
        return "adnative";
    }

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // The older ad is destroyed unless the same instance is delivered again.
            if (nativeAd != null && nativeAd != unifiedNativeAd) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;
            // Any loaded ad counts as a fill; there is no video check.
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }
    };

    @Override
    public View getBannerView() {

        // When nativeAd is null, updateAdView returns early and the previous bannerLayout is
        // returned; before any build, that is null.
        updateAdView();

        return bannerLayout;
    }

    UnifiedNativeAd nativeAd;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {

        try {
            // Starts SDK initialisation when initLoading is false; the request is sent without
            // waiting for it.
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }
            adsListener.onAdInit(adData);
            // adData must be an AdBase; a failed cast is caught and only logged.
            AdLoader.Builder builder = new AdLoader.Builder(ContextHolder.appContext, ((AdBase) adData).adId);

            builder.forUnifiedNativeAd(loadListener);

            builder.withAdListener(createAdListener());

            AdLoader adLoader = builder.build();
            // The outcome arrives later through loadListener or the AdListener; onAdStartLoad
            // fires as soon as the request is sent.
            adLoader.loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            LogUtils.e("loadAd error", e);
        }
    }

    /**
     * Replaced on every rebuild with a held ad, so a caller keeping an older layout keeps the
     * older view.
     */
    private RelativeLayout bannerLayout;

    public void updateAdView() {
        if (nativeAd == null) {
            ready = false;
            return;
        }

        // The new layout is assigned before the inflater check, so a null inflater leaves
        // bannerLayout empty.
        bannerLayout = new RelativeLayout(ContextHolder.appContext);
        LayoutInflater inflater = (LayoutInflater) ContextHolder.appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        UnifiedNativeAdView adView =
                (UnifiedNativeAdView) inflater.inflate(R.layout.ew_banner_admob, null);
        ImageView paramIconView = (ImageView) adView.findViewById(R.id.ew_adIconImageView);
        TextView paramTitleView = (TextView) adView.findViewById(R.id.ew_adTitleTextView);
        TextView paramDescView = (TextView) adView.findViewById(R.id.ew_adDescTextView);
        // BannerParam.setParam receives the icon params and both text views. The icon params
        // object and param.params are then applied back, so whatever setParam writes into them
        // sizes the icon and the banner.
        BannerParam param = new BannerParam();
        param.paramIcon = paramIconView.getLayoutParams();
        param.adTitleTextView = paramTitleView;
        param.adDescTextView = paramDescView;
        BannerParam.setParam(param);
        paramIconView.setLayoutParams(param.paramIcon);
        bannerLayout.setLayoutParams(param.params);
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        ImageView icon = ((ImageView) adView.findViewById(R.id.ew_adIconImageView));
        TextView title = ((TextView) adView.findViewById(R.id.ew_adTitleTextView));
        TextView body = ((TextView) adView.findViewById(R.id.ew_adDescTextView));

        TextView install = ((TextView) adView.findViewById(R.id.ew_installBtn));
        // On tablets, the install button's width is set to 6 ems.
        if (DeviceUtils.isTablet(ContextHolder.appContext)) {
            install.setEms(6);
        }

        try {

            String actionBtn = nativeAd.getCallToAction();
            String titleStr = nativeAd.getHeadline();
            String description = nativeAd.getBody();

            NativeAd.Image iconImage = nativeAd.getIcon();
            LogUtils.d("adnative_banner_iconImage is null: " + (iconImage == null));
            if (iconImage != null) {
                LogUtils.d("adnative_banner_iconImage uri: " + iconImage.getUri());
                icon.setImageDrawable(iconImage.getDrawable());
            }

            title.setText(titleStr);
            body.setText(description);
            install.setText(actionBtn);

            adView.setHeadlineView(title);
            adView.setIconView(icon);
            adView.setBodyView(body);
            // The install button is the call-to-action view; setNativeAd comes after all asset
            // views are registered.
            adView.setCallToActionView(install);
            adView.setNativeAd(nativeAd);

            // Old children are removed so the layout holds exactly one ad view.
            bannerLayout.removeAllViews();
            bannerLayout.addView(adView);

            // After a successful bind, ready stays false until the next load succeeds.
            loading = false;
            ready = false;
        } catch (Exception e) {
            // Binding errors are only logged, and bannerLayout may be left empty.
            LogUtils.e("updateAdView error", e);
        }
    }

    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A load failure clears both flags and passes the error code on as a string.
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(errorCode), null);
            }

            @Override
            public void onAdOpened() {
                LogUtils.d("ADUNativeBanner onAdOpened");
                // A click clears ready before it is reported.
                ready = false;
                adsListener.onAdClicked(adData);
            }
        };
    }
}
