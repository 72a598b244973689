/*
 * Sizes interstitial layouts: the static helper fits a fixed 480x800 design box and a 1024x500
 * media image onto a tablet screen, and on other devices only caps the image at the screen width.
 * show records on the ad data the page the ad is shown for, and subclasses such as
 * AdMobInterstitial override it to also display the ad.
 */
package com.ew.sdk.nads.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ew.sdk.R;
import com.ew.sdk.ads.common.AdSize;
import com.ew.sdk.ads.model.AdBase;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.DeviceUtils;

public abstract class InterstitialAdAdapter extends AdAdapter {

    public static void setImageWidth(ViewGroup unityAdView) {
        View mediaView = unityAdView.findViewById(R.id.ew_nativeAdMedia);
        if (DeviceUtils.isTablet(ContextHolder.context)) {
            // Tablets use 90% of each screen side, e.g. a 1200x1920 screen gives a 1080x1728
            // target.
            float tabletWidth = AdSize.getWidthPixels() * 0.9f;
            float tabletHeight = AdSize.getHeightPixels() * 0.9f;
            //定义为此尺寸，然后该等比例缩放
            float designWidth = 480;
            float designHeight = 800;

            float scale;
            // Picks the smaller scale so the 480x800 box fits inside the target with its shape
            // kept: 800/480 = 1.67 > 1728/1080 = 1.6, so scale = 1728/800 = 2.16 and the box
            // becomes 1036.8x1728.
            if (designHeight / designWidth > tabletHeight / tabletWidth) {
                scale = tabletHeight / designHeight;
            } else {
                scale = tabletWidth / designWidth;
            }
            designWidth *= scale;
            designHeight *= scale;

            //缩放图片
            if (mediaView instanceof ImageView) {
                //1024,500
                float imgDesignWidth = 1024;
                float imgDesignHeight = 500;

                float imgScale;
                // Scaling keeps the 480:800 shape, so 500/1024 is always the smaller ratio and the
                // width branch runs, which makes the image cap equal to the box width (1036 in the
                // example).
                if (imgDesignHeight / imgDesignWidth > designHeight / designWidth) {
                    imgScale = designHeight / imgDesignHeight;
                } else {
                    imgScale = designWidth / imgDesignWidth;
                }
                imgDesignWidth *= imgScale;

                ImageView imageView = (ImageView) mediaView;
                imageView.setMaxWidth((int) imgDesignWidth);
            }

            View rootLayou = unityAdView.findViewById(R.id.ew_rootLayout);

            // Only RelativeLayout and FrameLayout roots get the box size, and only the
            // RelativeLayout one is centred; a root of any other type is left as it is.
            if (rootLayou instanceof RelativeLayout) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) designWidth, (int) designHeight);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rootLayou.setLayoutParams(params);
            } else if (rootLayou instanceof FrameLayout) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) designWidth, (int) designHeight);
                rootLayou.setLayoutParams(params);
            }
        } else {
            // Phones skip the box and only cap the image at the full screen width.
            if (mediaView instanceof ImageView) {
                ImageView imageView = (ImageView) mediaView;
                imageView.setMaxWidth(AdSize.getWidthPixels());
            }
        }

    }

    public void show(String page) {
        ((AdBase) adData).page = page;
    }

}
