/*
 * Click handler for the watch-video button: it dismisses the dialog and starts a rewarded video
 * whose callback is VideoAdCallback. The handled flag ignores further clicks until that callback
 * clears it on reward or close.
 */
package com.ixtafen.color.book;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtafen.color.AppGlobals.AdUtils;

class WatchAdListener implements View.OnClickListener {
    final AlertDialog dialog;
    boolean handled;
    final PatternClickListener patternClickListener;

    WatchAdListener(PatternClickListener patternClickListener, AlertDialog dialog) {
        this.patternClickListener = patternClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (handled) {
            return;
        }
        handled = true;
        dialog.dismiss();
        AdUtils.showRewardedVideo(new VideoAdCallback(this));
        AdUtils.logVideoShow("pause");
    }
}
