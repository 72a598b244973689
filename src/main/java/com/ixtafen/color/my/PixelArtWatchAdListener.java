package com.ixtafen.color.my;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.AppHelper;

/**
 * Click handler for the pixel-art unlock dialog's watch-ad button. It dismisses the dialog, places
 * a PixelArtAdCallback in the global AppHelper.prefsHolder slot, then requests the "main" video
 * ad.
 */
public final class PixelArtWatchAdListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final Activity activity;
    public final PixelArtColorListener host;
    /**
     * Blocks repeat taps until PixelArtAdCallback clears it after the ad or reward screen closes.
     */
    public boolean clicked;

    public PixelArtWatchAdListener(PixelArtColorListener host, AlertDialog dialog, Activity activity) {
        this.host = host;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View p1) {
        if (clicked) return;
        clicked = true;
        dialog.dismiss();
        // Set before showing the ad so the ad events have a receiver when they arrive.
        AppHelper.prefsHolder = new PixelArtAdCallback(this);
        AppHelper.showVideoAd("main");
    }
}
