/*
 * Loads one unified native ad through an AdLoader and renders it into the inherited adLayout.
 * loadAd sends the request, and the result comes back asynchronously. On a fill, loadListener
 * keeps the ad, but it counts as ready only when it carries video. Errors and clicks arrive
 * through the AdListener from createAdListener. bindView inflates a layout, fills the headline,
 * body, call-to-action, icon and media, registers them with a UnifiedNativeAdView and swaps that
 * view into adLayout. getNativeView clears ready, so isReady stays false after the view is taken
 * until another load succeeds, and onDestroy releases the held ad.
 */
package com.ew.sdk.nads.ad.admob;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ew.sdk.R;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.NativeAdAdapter;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.LogUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdNative extends NativeAdAdapter {

    public AdNative() {
    }

    @Override
    public String getName() {
        return "adnative";
    }

    /**
     * 自渲染加载监听
     */
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // A new ad replaces the held one. The old one is destroyed first, and the same
            // instance delivered twice is not destroyed while it is still in use.
            if (nativeAd != null && nativeAd != unifiedNativeAd) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;
            VideoController mediaContent = nativeAd.getVideoController();
            // Only ads with video content count as a fill here. An image-only ad is reported
            // through onAdNoFound and ready stays false, although nativeAd still holds it.
            if (!mediaContent.hasVideoContent()) {
                LogUtils.d("adnative_native_loadAd:  native video no ad!!! hasNativeVideoContent:" + mediaContent.hasVideoContent());
                ready = false;
                loading = false;
                adsListener.onAdNoFound(adData);
            } else {
                //添加自定义视频组件事件监听
                mediaContent.setVideoLifecycleCallbacks(videoListener);
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }
        }
    };

    /**
     * 视频组件事件监听
     */
    VideoController.VideoLifecycleCallbacks videoListener = new VideoController.VideoLifecycleCallbacks() {

        // Each override only calls the base callback, so video events change no state in this
        // adapter.
        @Override
        public void onVideoEnd() {
            super.onVideoEnd();
        }

        @Override
        public void onVideoMute(boolean isMute) {
            super.onVideoMute(isMute);
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
        }

        @Override
        public void onVideoPlay() {
            super.onVideoPlay();
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
        }
    };

    /**
     * 自渲染展示监听
     */
    private AdListener createAdListener() {
        // A load failure clears both flags, so a later loadAd is not blocked, and passes the
        // numeric error code on as a string. onAdOpened is the only event reported as a click.
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, String.valueOf(errorCode), null);
            }

            @Override
            public void onAdOpened() {
                adsListener.onAdClicked(adData);
            }
        };
    }

    /**
     * This is the most recently loaded ad, null until the first load succeeds; while it is null,
     * bindView only clears ready.
     */
    UnifiedNativeAd nativeAd;

    /**
     * 自渲染加载
     */
    @Override
    public void loadAd() {
        try {
            // Starts SDK initialisation when initLoading is false; the ad request below is sent in
            // the same call without waiting for it.
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }
            adsListener.onAdInit(adData);
            VideoOptions.Builder videoOptions = new VideoOptions.Builder().b(true);
            VideoOptions videoOptionsFinal = videoOptions.build();

            NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
            builder.setVideoOptions(videoOptionsFinal);

            NativeAdOptions adOptions = builder.build();
            // adData must be an AdBase, or the cast throws and the exception is only logged below.
            AdLoader.Builder adLoader = new AdLoader.Builder(
                    ContextHolder.appContext, ((AdBase) adData).adId
            );
            adLoader.forUnifiedNativeAd(loadListener);
            adLoader.withNativeAdOptions(adOptions);
            adLoader.withAdListener(createAdListener());

            // Results arrive later through loadListener or the AdListener; onAdStartLoad fires
            // right after the request is sent, before either of them.
            adLoader.build().loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            // Any exception is only logged; adsListener gets no error and the flags keep their
            // values.
            LogUtils.e("loadAd error", e);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public View getNativeView() {
        // The view still shows the bound ad, but ready stays false until another load succeeds.
        ready = false;
        return adLayout;
    }

    @Override
    public void bindView(String parent) {
        if (nativeAd == null) {
            ready = false;
            return;
        }
        LayoutInflater inflater = (LayoutInflater) ContextHolder.appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        // The view is inflated with no parent, so its root gets the layout params set below.
        UnifiedNativeAdView mNativeAdView = (UnifiedNativeAdView) inflater.inflate(R.layout.ew_native_admob, null);

        // This view is registered as the call-to-action view later, so taps on it count as ad
        // clicks, while ctaView only shows the text.
        View button = mNativeAdView.findViewById(R.id.ew_adLayout);
        // The ad view is sized designWidth by designHeight and centred; the centring rule applies
        // only if adLayout is a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(designWidth, designHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mNativeAdView.setLayoutParams(lp);
        // onAdShow is reported before any asset is bound, so it fires even when binding later
        // fails.
        adsListener.onAdShow(adData);

        ImageView iconView = (ImageView) mNativeAdView.findViewById(R.id.ew_nativeAdIcon);
        TextView titleView = (TextView) mNativeAdView.findViewById(R.id.ew_nativeAdTitle);
        TextView desTextView = (TextView) mNativeAdView.findViewById(R.id.ew_nativeAdDesc);
        MediaView mediaView = (MediaView) mNativeAdView.findViewById(R.id.ew_nativeAdMedia);
        TextView ctaView = (TextView) mNativeAdView.findViewById(R.id.ew_nativeAdCallToAction);

        try {

            String actionBtn = nativeAd.getCallToAction();
            String title = nativeAd.getHeadline();
            String description = nativeAd.getBody();
            titleView.setText(title);
            desTextView.setText(description);
            ctaView.setText(actionBtn);

            NativeAd.Image icon = nativeAd.getIcon();
            LogUtils.d("adnative_native_iconImage is null: " + (icon == null));
            // With no icon, the icon view keeps whatever the layout gives it.
            if (icon != null) {
                LogUtils.d("adnative_native_iconImage uri: " + icon.getUri());
                iconView.setImageDrawable(icon.getDrawable());
            }

            mNativeAdView.setHeadlineView(titleView);
            mNativeAdView.setIconView(iconView);
            mNativeAdView.setBodyView(desTextView);

            mNativeAdView.setCallToActionView(button);
            // The media content is set on the MediaView before the MediaView is registered with
            // the ad view.
            mediaView.setMediaContent(nativeAd.getMediaContent());
            mNativeAdView.setMediaView(mediaView);

            // setNativeAd comes after every asset view is registered.
            mNativeAdView.setNativeAd(nativeAd);
            // Removing old children first leaves exactly one ad view in adLayout after each bind.
            adLayout.removeAllViews();
            adLayout.addView(mNativeAdView);

            // Stretches the MediaView's image children to fill it; only children present right
            // after binding are affected.
            int count = mediaView.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mediaView.getChildAt(i);
                if (child instanceof ImageView) {
                    ((ImageView) child).setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        } catch (Exception e) {
            adsListener.onAdError(adData, "bindView error!", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the held ad, but the field still refers to it afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
