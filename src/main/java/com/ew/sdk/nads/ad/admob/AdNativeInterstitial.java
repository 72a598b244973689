/*
 * Loads a unified native ad and shows it full screen in a Dialog. loadAd sends the request, and
 * loadListener stores the result and marks it ready whether or not it has video. show first builds
 * the view through updateAdView, which picks a layout by orientation and device type. It then
 * wires touch forwarding and the close button through refreshAction, puts adLayout in an ADDialog
 * and reports onAdShow. The view fields are written by updateAdView and read by refreshAction and
 * finish, so updateAdView must run first. The close button and the back key both go to closeAd,
 * which dismisses the dialog, destroys the ad and reports closure; onDestroy only dismisses.
 */
package com.ew.sdk.nads.ad.admob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ew.sdk.R;
import com.ew.sdk.ads.common.AdSize;
import com.ew.sdk.ads.model.AdBase;
import com.ew.sdk.nads.ad.InterstitialAdAdapter;
import com.fineboost.core.app.ActivityHolder;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.DeviceUtils;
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

import java.util.Timer;
import java.util.TimerTask;

public class AdNativeInterstitial extends InterstitialAdAdapter {

    public AdNativeInterstitial() {
    }

    @Override
    public String getName() {
        return "adnative";
    }

    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            // Any loaded ad is accepted. The video check only logs when video is absent, and the
            // lifecycle callbacks are attached either way.
            nativeAd = unifiedNativeAd;
            VideoController mediaContent = nativeAd.getVideoController();
            if (!mediaContent.hasVideoContent()) {
                LogUtils.d("adnative_Interstitial_loadAd:  AdnativeInterstitial video no ad!!! hasInterstitialVideoContent:" + mediaContent.hasVideoContent());
            }
            //添加自定义视频组件事件监听
            mediaContent.setVideoLifecycleCallbacks(videoListener);
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }
    };

    /**
     * Guards the close button: it is true for 3 seconds after an accepted tap, and taps in that
     * window are ignored.
     */
    boolean closed = false;
    private long showTime;

    /**
     * Each override only calls the base callback, so video events change no state here.
     */
    VideoController.VideoLifecycleCallbacks videoListener = new VideoController.VideoLifecycleCallbacks() {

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

    UnifiedNativeAd nativeAd;

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void loadAd() {
        try {
            // Here onAdInit is reported before SDK initialisation starts, and the request does not
            // wait for initialisation.
            adsListener.onAdInit(adData);
            if (!AdMobSDK.initLoading) {
                AdMobSDK.initAd(ActivityHolder.activity);
            }
            VideoOptions.Builder videoOptions = new VideoOptions.Builder().b(true);
            VideoOptions videoOptionsFinal = videoOptions.build();

            // The video options reach the loader through NativeAdOptions.
            NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
            builder.setVideoOptions(videoOptionsFinal);

            NativeAdOptions adOptions = builder.build();
            // adData must be an AdBase, or the cast throws into the catch below.
            AdLoader.Builder adLoader = new AdLoader.Builder(
                    ContextHolder.appContext, ((AdBase) adData).adId
            );
            adLoader.forUnifiedNativeAd(loadListener);
            adLoader.withNativeAdOptions(adOptions);
            adLoader.withAdListener(createAdListener());
            // The outcome arrives later through loadListener or the AdListener; onAdStartLoad
            // fires right after the request is sent.
            adLoader.build().loadAd(AdRequestHelper.getAdRequest());
            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            LogUtils.e("loadAd error", e);
            // A failure while building or sending the request clears both flags and is reported as
            // an error with no exception attached.
            ready = false;
            loading = false;
            adsListener.onAdError(adData, "loadAd error", null);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Only detaches the view and dismisses the dialog; the ad is not destroyed and no
            // close event is reported.
            finish();
        } catch (Exception e) {
            LogUtils.e("onDestroy error", e);
        }
    }

    /**
     * 点击事件冒泡监听
     */
    public void refreshAction() {
        // Must run after updateAdView has set adView, mediaView, iconView and buttonLayout. Each
        // listener copies the touch event to adView and returns false, so the touched view still
        // handles the event itself.
        adView.findViewById(R.id.ew_rootLayout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                adView.dispatchTouchEvent(motionEvent);
                return false;
            }
        });
        mediaView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                adView.dispatchTouchEvent(motionEvent);
                return false;
            }
        });

        iconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                adView.dispatchTouchEvent(motionEvent);
                return false;
            }
        });

        buttonLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                adView.dispatchTouchEvent(motionEvent);
                return false;
            }
        });

        //关闭点击事件
        closeBtn.setVisibility(View.VISIBLE);
        // The close button is shown and the close text is hidden each time the actions are wired.
        closeView.setVisibility(View.GONE);
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each accepted tap sets closed and starts a Timer that resets it after 3000 ms
                // and then cancels itself; closeAd runs once per accepted tap.
                if (!closed) {
                    closed = true;

                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            // This runs on the Timer's own thread, not the UI thread.
                            closed = false;
                            timer.cancel();
                        }
                    }, 3000);
                    closeAd();
                }
            }
        });
    }

    @Override
    public void show(String parent) {
        ((AdBase) adData).page = parent;

        showTime = System.currentTimeMillis();
        // The view is rebuilt from the held ad on every show; if nativeAd is null, ready is
        // cleared and no dialog opens.
        updateAdView();

        // After an earlier show, isReady is false until another load succeeds, so a repeat show
        // opens nothing.
        if (isReady() && adLayout != null) {
            refreshAction();

            // The dialog is tied to ActivityHolder.activity, and adLayout fills it in both
            // directions.
            dialog = new ADDialog(ActivityHolder.activity, R.style.ew_dialog);
            dialog.setContentView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
            // Clearing ready after the dialog opens limits each load to one show.
            ready = false;

            adsListener.onAdShow(adData);
        }
    }

    public void finish() {
        // Detaches adView from its parent, then dismisses the dialog only if it is showing;
        // dismiss errors are only logged.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e("finish error", e);
        }
    }

    /**
     * Routes the back key to closeAd, so back closes the ad, destroys it and reports closure.
     */
    public class ADDialog extends Dialog {

        public ADDialog(Context context, int theme) {

            super(context, theme);
        }

        @Override
        public void onBackPressed() {
            closeAd();
        }
    }

    /**
     * These fields point at the most recently built view; updateAdView writes them, and
     * refreshAction and finish read them.
     */
    private UnifiedNativeAdView adView;
    private MediaView mediaView;
    private ImageView iconView;
    private TextView closeView;
    private View buttonLayout;
    private View closeBtn;
    private ViewGroup adLayout;

    /**
     * A new dialog is made on each show that passes the ready check.
     */
    private ADDialog dialog;

    public void updateAdView() {
        if (nativeAd == null) {
            ready = false;
            return;
        }

        // adLayout is replaced before the inflater check, so a null inflater leaves an empty
        // layout.
        adLayout = new RelativeLayout(ContextHolder.appContext);
        LayoutInflater inflater = (LayoutInflater) ContextHolder.appContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        // Landscape uses the l layout. Portrait uses p_admob_4 on tablets and p_admob_2 otherwise.
        // For any other value, adView is not reassigned and keeps the view from an earlier call.
        int euiType = AdSize.getOrientation();
        if (euiType == Configuration.ORIENTATION_LANDSCAPE) {
            adView =
                    (UnifiedNativeAdView) inflater.inflate(R.layout.ew_interstitial_l_admob, null);

        } else if (euiType == Configuration.ORIENTATION_PORTRAIT) {
            if (DeviceUtils.isTablet(ContextHolder.appContext)) {
                adView =
                        (UnifiedNativeAdView) inflater.inflate(R.layout.ew_interstitial_p_admob_4, null);
            } else {
                adView =
                        (UnifiedNativeAdView) inflater.inflate(R.layout.ew_interstitial_p_admob_2, null);
            }
            // setImageWidth is applied only to the portrait layouts.
            setImageWidth(adView);
        }

        // Replaces the close button's layout params with wrap_content aligned to the left; the
        // rule applies only if its parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeBtn = adView.findViewById(R.id.ew_closeBtn);
        closeBtn.setLayoutParams(params);

        closeView = (TextView) adView.findViewById(R.id.ew_nativeAdClose);

        iconView = (ImageView) adView.findViewById(R.id.ew_nativeAdIcon);
        TextView titleView = (TextView) adView.findViewById(R.id.ew_nativeAdTitle);
        TextView desTextView = (TextView) adView.findViewById(R.id.ew_nativeAdDesc);
        mediaView = (MediaView) adView.findViewById(R.id.ew_nativeAdMedia);
        TextView ctaView = (TextView) adView.findViewById(R.id.ew_nativeAdCallToAction);
        buttonLayout = adView.findViewById(R.id.ew_buttonLayout);

        try {

            String actionBtn = nativeAd.getCallToAction();
            String title = nativeAd.getHeadline();
            String description = nativeAd.getBody();
            titleView.setText(title);

            NativeAd.Image icon = nativeAd.getIcon();
            LogUtils.d("adnative_interstitial_iconImage is null: " + (icon == null));
            if (icon != null) {
                LogUtils.d("adnative_interstitial_iconImage uri: " + icon.getUri());
                iconView.setImageDrawable(icon.getDrawable());
            }
            desTextView.setText(description);
            ctaView.setText(actionBtn);

            adView.setHeadlineView(titleView);
            adView.setIconView(iconView);
            adView.setBodyView(desTextView);
            // The ew_adLayout view is the call-to-action view, so taps on it count as clicks,
            // while ctaView only shows the text.
            adView.setCallToActionView(adView.findViewById(R.id.ew_adLayout));

            // The MediaView is registered without setting media content on it.
            adView.setMediaView(mediaView);

            // setNativeAd comes after all asset views are registered; adLayout then holds only
            // this view.
            adView.setNativeAd(nativeAd);
            adLayout.removeAllViews();
            adLayout.addView(adView);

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
            // Errors are only logged, and show still opens the dialog if ready is set.
            LogUtils.e("updateAdView error", e);
        }
    }

    final void closeAd() {
        // Dismisses and detaches first, then destroys the ad, then reports closure.
        finish();
        // The field still refers to the destroyed ad afterwards.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        adsListener.onAdClosed(adData);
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
                // An opened ad is reported as a click.
                adsListener.onAdClicked(adData);
            }
        };
    }
}
