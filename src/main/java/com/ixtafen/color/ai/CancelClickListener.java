/*
 * Handles the cancel button of the generation dialog. It reports "cancel" with the request id,
 * unsubscribes the activity's generation subscription and stops its timer. It then either closes
 * the activity or only the dialog, depending on whether a result bitmap already exists.
 */
package com.ixtafen.color.ai;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Timer;

public final class CancelClickListener implements View.OnClickListener {
    public final int requestId;
    public final GeneratingActivity activity;
    public final AlertDialog dialog;

    public CancelClickListener(GeneratingActivity generatingActivity, int requestId, AlertDialog dialog) {
        this.activity = generatingActivity;
        this.requestId = requestId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = GeneratingActivity.sourceBitmap;
        int i = this.requestId;
        GeneratingActivity generatingActivity = this.activity;
        generatingActivity.reportStats(i, "cancel");
        generatingActivity.subscription.unsubscribe();
        Timer timer = generatingActivity.timer;
        if (timer != null) {
            timer.cancel();
        }
        // With no result yet there is nothing to show, so the dialog and activity close. Otherwise
        // the dialog closes and child 1 is shown.
        if (generatingActivity.resultBitmap == null) {
            this.dialog.dismiss();
            generatingActivity.finish();
            return;
        }
        AlertDialog alertDialog = this.dialog;
        // Dismissing is skipped on a destroyed activity and any throw is only printed, so the
        // switch to child 1 still runs.
        if (!generatingActivity.isDestroyed()) {
            try {
                alertDialog.dismiss();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        generatingActivity.viewAnimator.setDisplayedChild(1);
    }
}
