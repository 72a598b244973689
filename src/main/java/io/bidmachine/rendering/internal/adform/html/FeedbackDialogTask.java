package io.bidmachine.rendering.internal.adform.html;

import androidx.appcompat.app.AppCompatActivity;

import com.moloco.sdk.internal.publisher.MergedHelpers;

/**
 * The app's own runnable that the build put under this package: opens the feedback dialog for the
 * app (its version, app id and secret) on the given activity.
 */
public final class FeedbackDialogTask implements Runnable {
    public final AppCompatActivity activity;
    public final String versionName;
    public final String appId;
    public final String appSecret;

    public FeedbackDialogTask(AppCompatActivity activity, String versionName, String appId, String appSecret) {
        this.activity = activity;
        this.versionName = versionName;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    @Override
    public void run() {
        MergedHelpers.showFeedbackDialog(activity, versionName, appId, appSecret);
    }
}
