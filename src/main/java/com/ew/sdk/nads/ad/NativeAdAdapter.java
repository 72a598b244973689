/*
 * Base for native ads that holds the network view in a RelativeLayout sized to a 320x250 design
 * box in pixels, then scales, centres and optionally rotates that layout onto a target rectangle.
 * loadAd works out the shared box size and creates the layout; show calls the subclass bindView to
 * fill it, then sets scale, translation and rotation from Constant.screenDirection. The box size
 * is static and shared by all instances, so the first load that computes it fixes it for all.
 */
package com.ew.sdk.nads.ad;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ew.sdk.ads.common.AdSize;
import com.ew.sdk.ads.common.Constant;
import com.ew.sdk.ads.model.AdBase;
import com.fineboost.core.app.ContextHolder;
import com.fineboost.utils.ViewUtils;

public abstract class NativeAdAdapter extends AdAdapter {

    /**
     * Set once by a loadAd that finds both values still zero, then reused by every native adapter.
     */
    protected static int designWidth;
    protected static int designHeight;

    public RelativeLayout adLayout;

    public abstract void bindView(String page);

    public View getNativeView() {
        return adLayout;
    }

    @Override
    public void loadAd(AdBase data) {
        super.loadAd(data);
        // Runs only while both static sizes are still zero.
        if (designWidth == 0 && designHeight == 0) {
            //调整物理高宽
            WindowManager manager = (WindowManager) ContextHolder.context.getSystemService(Context.WINDOW_SERVICE);
            // Returning here also skips creating adLayout on this call.
            if (manager == null) {
                return;
            }
            Display display = manager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= 17) {
                //新版本
                display.getRealMetrics(dm);
            } else {
                display.getMetrics(dm);
            }
            // Only the density is used, so either metrics call gives the same result; density 3.0
            // turns 320x250 into 960x750.
            float density = dm.density;

            int nativeW = 320;
            int nativeH = 250;
            designWidth = (int) (nativeW * density);
            designHeight = (int) (nativeH * density);
        }

        // The layout is built once and kept across loads, so later loads reuse it at its first
        // size.
        if (adLayout == null) {
            adLayout = new RelativeLayout(ContextHolder.context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(designWidth, designHeight);
            adLayout.setLayoutParams(params);

            adLayout.setBackgroundColor(Constant.nativeBackgroundColor);
        }
    }

    public void show(int width, int height, int x, int y, String page) {
        bindView(page);

        // -1 means use the screen: in direction 0 the width and height come from the screen width
        // and height, and in the other directions they are swapped.
        if (Constant.screenDirection == 0) {
            if (width == -1) {
                width = AdSize.getWidthPixels();
            }
            if (height == -1) {
                height = AdSize.getHeightPixels();
            }
        } else {
            if (width == -1) {
                width = AdSize.getHeightPixels();
            }
            if (height == -1) {
                height = AdSize.getWidthPixels();
            }
        }

        // The layout is reset to the unscaled box size; the fit comes from scaling, not from
        // resizing.
        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        params.width = designWidth;
        params.height = designHeight;
        float designW = designWidth * 1.0f,
                designH = designHeight * 1.0f,
                baseW = width * 1.0f,
                baseH = height * 1.0f;

        float scale;
        // Fits the box inside the target with its shape kept: a 960x750 box (1.28) in 1080x1920
        // (0.56) takes the else branch, so scale = 1080/960 = 1.125, giving 1080x843.75.
        if (designW / designH < baseW / baseH) {  //原始图小,以基准图的高为准
            scale = baseH / designH;
        } else {
            scale = baseW / designW;
        }

        //缩放
        ViewUtils.setScaleX(adLayout, scale);
        ViewUtils.setScaleY(adLayout, scale);
        //判断图的新位置
        float newW = designWidth * scale;
        float newH = designHeight * scale;

        //位移
        float dx = (baseW - newW) / 2.0f;
        // dx and dy centre the scaled box in the target: 0 and (1920 - 843.75) / 2 = 538.1 in the
        // example.
        float dy = (baseH - newH) / 2.0f;
        // dx2 and dy2 are half the growth from scaling, 60 and 46.9 here, and are added on top of
        // the centring offset.
        float dx2 = (newW - designWidth) / 2.0f;
        float dy2 = (newH - designHeight) / 2.0f;

        // Half the width-height difference of the box, 105 for 960x750, used in the rotated cases
        // because width and height trade places.
        float deltaWH = (designWidth - designHeight) / 2.0f;

        // Directions other than 0, 3 and 5 leave the layout scaled but neither moved nor rotated;
        // in every handled case the vertical offset is applied negated.
        switch (Constant.screenDirection) {
            case 0:
                if (x == -1) {
                    x = (AdSize.getWidthPixels() - width) / 2;
                }
                if (y == -1) {
                    y = (AdSize.getHeightPixels() - height) / 2;
                }
                ViewUtils.setTranslationX(adLayout, x + dx + dx2);
                ViewUtils.setTranslationY(adLayout, -(y + dy + dy2));
                break;
            // Rotated 90 degrees: the x offset feeds translationY and the y offset translationX,
            // and an explicit x is mirrored against the screen height, e.g. height 1920, width
            // 1000, x 100 gives 820.
            case 3:
                if (x == -1) {
                    x = (AdSize.getHeightPixels() - width) / 2;
                } else {
                    x = AdSize.getHeightPixels() - width - x;
                }
                if (y == -1) {
                    y = (AdSize.getWidthPixels() - height) / 2;
                }
                ViewUtils.setTranslationX(adLayout, y + dy + dy2 - deltaWH);
                ViewUtils.setTranslationY(adLayout, -(x + dx + dx2 + deltaWH));
                ViewUtils.setRotation(adLayout, 90);
                break;
            // Rotated -90 degrees: the same swap as case 3, but here an explicit y is mirrored
            // against the screen width instead of x.
            case 5:
                if (x == -1) {
                    x = (AdSize.getHeightPixels() - width) / 2;
                }
                if (y == -1) {
                    y = (AdSize.getWidthPixels() - height) / 2;
                } else {
                    y = AdSize.getWidthPixels() - height - y;
                }
                ViewUtils.setTranslationX(adLayout, y + dy + dy2 - deltaWH);
                ViewUtils.setTranslationY(adLayout, -(x + dx + dx2 + deltaWH));
                ViewUtils.setRotation(adLayout, -90);
                break;
        }
    }

}
