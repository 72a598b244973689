/*
 * Receives the outcome of one generation request and drives GeneratingActivity from it. onNext
 * branches on the response status code. On 200 it stores the new diamond or remaining count, hands
 * the bitmap, data and id to the activity, cross-fades from the source image, fills the progress
 * bar, and shows child 1 after 200 ms. Codes 451, 402, 403 and others report, warn, adjust user
 * prefs and mostly finish the activity. onError and onCompleted both clear `generating`, cancel
 * the timer and hide the pager.
 */
package com.ixtafen.color.ai;

import logging.Logger2;

import app.ai.generation.AiResponse;
import app.ai.generation.FinishClickListener;
import app.ai.generation.ImageResponse;
import app.reactive.Observer2;
import app.util.AppHelper;
import app.util.AppConfig;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.inapp.incolor.R;

import java.util.Timer;

import prefs.PrefsUtil;

public final class GenerationSubscriber implements Observer2 {
    public final GeneratingActivity activity;
    public final ValueAnimator animator;
    public final String prompt;

    public GenerationSubscriber(GeneratingActivity generatingActivity, ValueAnimator valueAnimator, String str) {
        this.activity = generatingActivity;
        this.animator = valueAnimator;
        this.prompt = str;
    }

    @Override
    public final void onCompleted() {
        GeneratingActivity generatingActivity = this.activity;
        // Unlike onError, this neither cancels the animator nor finishes the activity.
        generatingActivity.generating = false;
        Timer timer = generatingActivity.timer;
        if (timer != null) {
            timer.cancel();
        }
        generatingActivity.viewPager2.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable th) {
        GeneratingActivity generatingActivity = this.activity;
        generatingActivity.generating = false;
        th.printStackTrace();
        Logger2.report("gen err:" + th.getMessage() + " " + th.getClass().getName());
        generatingActivity.onGenerateFailed();
        Timer timer = generatingActivity.timer;
        if (timer != null) {
            timer.cancel();
        }
        this.animator.cancel();
        generatingActivity.viewPager2.setVisibility(View.GONE);
        // With a network available the activity simply finishes, without tracking or a dialog.
        if (PrefsUtil.isNetworkAvailable(generatingActivity)) {
            generatingActivity.finish();
            return;
        }
        // Elapsed time is in whole seconds, rounded: for example, 2,600 ms becomes 2.6 and reports
        // as 3. The "-1001" report and the network dialog happen only when no network is
        // available.
        int round = Math.round((System.currentTimeMillis() - generatingActivity.startTime) / 1000.0f);
        generatingActivity.reportStats(round, "-1001");
        View inflate = generatingActivity.getLayoutInflater().inflate(R.layout.dialog_network_err, null);
        AlertDialog create = new AlertDialog.Builder(generatingActivity, R.style.RateDialog).setView(inflate).create();
        inflate.findViewById(R.id.close).setOnClickListener(new FinishClickListener(generatingActivity, 0));
        AppHelper.showDialogSafely(create, true);
    }

    @Override
    public void onNext(Object obj) {
        // The untyped callback casts to AiResponse, so any other item type throws
        // ClassCastException.
        onNext((AiResponse) obj);
    }

    public void onNext(AiResponse aiResponse) {
        // The animator is stopped before any branch, so its updates end before the bar is set to
        // full further down.
        this.animator.cancel();
        ImageResponse imageResponse = aiResponse.result;
        long currentTimeMillis = System.currentTimeMillis();
        GeneratingActivity generatingActivity = this.activity;
        // For example, a start 4,400 ms earlier gives 4.4, which rounds to 4 seconds for every
        // reportStats call below.
        int round = Math.round((currentTimeMillis - generatingActivity.startTime) / 1000.0f);
        Log.i("COLOR", "gen resultCode:" + imageResponse.statusCode);
        if (!TextUtils.isEmpty(imageResponse.errorBody)) {
            Log.i("COLOR", "gen err msg: " + imageResponse.errorBody);
        }
        if (!TextUtils.isEmpty(imageResponse.errorDetail)) {
            Log.i("COLOR", "gen err msg2: " + imageResponse.errorDetail);
        }
        int i = imageResponse.statusCode;
        // Among the non-200 codes, only 451 leaves the activity open behind a dialog whose close
        // button ends it. Codes 402, 403 and all others finish at once.
        if (i != 200) {
            if (i == 451) {
                generatingActivity.reportStats(round, "451");
                generatingActivity.onGenerateFailed();
                View inflate = generatingActivity.getLayoutInflater().inflate(R.layout.dialog_policy_warning, null);
                AlertDialog create = new AlertDialog.Builder(generatingActivity, R.style.RateDialog).setView(inflate).create();
                inflate.findViewById(R.id.close).setOnClickListener(new FinishClickListener(generatingActivity, 1));
                AppHelper.showDialogSafely(create, true);
                return;
            }
            if (i == 402) {
                generatingActivity.reportStats(round, "402");
                // With diamonds, the stored lastSku is cleared and a retry hint is shown.
                // Otherwise `prompt` is saved under "EXPIRED_PURCHASE_TOKEN" and the subscription
                // flag is turned off.
                if (generatingActivity.useDiamonds) {
                    generatingActivity.userPrefs.lastSku = null;
                    Toast.makeText(generatingActivity, R.string.retry_after_a_while, Toast.LENGTH_SHORT).show();
                } else {
                    PrefsUtil.putString(generatingActivity, "EXPIRED_PURCHASE_TOKEN", this.prompt);
                    generatingActivity.userPrefs.setSubscribe(false);
                    Toast.makeText(generatingActivity, R.string.subscribe_expired, Toast.LENGTH_SHORT).show();
                }
                generatingActivity.onGenerateFailed();
                // Result code 1 goes to the caller before finishing, and only on this 402 path.
                generatingActivity.setResult(1);
                generatingActivity.finish();
                return;
            }
            // Codes other than 451, 402 and 403 finish without any reportStats call.
            if (i != 403) {
                generatingActivity.onGenerateFailed();
                generatingActivity.finish();
                return;
            } else {
                generatingActivity.reportStats(round, "403");
                Toast.makeText(generatingActivity, generatingActivity.useDiamonds ? R.string.hint_dia_useout : R.string.count_useout, Toast.LENGTH_SHORT).show();
                // On 403, only the counter for the payment mode in use is set to zero.
                if (generatingActivity.useDiamonds) {
                    generatingActivity.userPrefs.setDiamonds(0);
                } else {
                    generatingActivity.userPrefs.setGenRemindDay(0);
                }
                generatingActivity.finish();
                return;
            }
        }
        generatingActivity.reportStats(round, "200");
        if (generatingActivity.useDiamonds) {
            int i2 = imageResponse.diamondCount;
            generatingActivity.userPrefs.setDiamonds(i2);
        } else {
            // Remaining generations are the configured maximum minus the server's usage count: a
            // maximum of 10 with 3 used stores 7. Nothing clamps the value, so usage above the
            // maximum stores a negative number.
            int i3 = AppConfig.maxGenerateCount - imageResponse.usageCount;
            generatingActivity.userPrefs.setGenRemindDay(i3);
        }
        String str = imageResponse.imageId;
        generatingActivity.imageView.setImageBitmap(aiResponse.bitmap);
        // A non-null `resultBitmap` is what makes CancelClickListener keep the activity open and
        // show child 1.
        generatingActivity.resultBitmap = aiResponse.bitmap;
        generatingActivity.resultData = aiResponse.data;
        generatingActivity.imageId = str;
        Bitmap bitmap = GeneratingActivity.sourceBitmap;
        // Without a source bitmap, or with `skipCrossFade` set, the result appears in `imageView`
        // at once.
        if (bitmap != null && !generatingActivity.skipCrossFade) {
            // fade the input image out, then fade the result in
            generatingActivity.imageView0.setImageBitmap(bitmap);
            generatingActivity.imageView0.animate().alpha(0.0f).setDuration(1200L).start();
            // The result view is hidden instantly by a zero-length animation. FadeInListener then
            // fades it in over 1200 ms while `imageView0` fades out over the same 1200 ms.
            generatingActivity.imageView.animate().alpha(0.0f).setDuration(0L).setListener(new FadeInListener(generatingActivity)).start();
        }
        LinearProgressIndicator linearProgressIndicator = generatingActivity.progressIndicator;
        linearProgressIndicator.setProgress(linearProgressIndicator.getMax());
        generatingActivity.progressText.setText("100%");
        // PagerRunnable type 1 switches the animator to child 1 after 200 ms, so the full bar and
        // "100%" are seen briefly.
        generatingActivity.viewAnimator.postDelayed(new PagerRunnable(this, 1), 200L);
    }
}
