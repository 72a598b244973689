package io.bidmachine.rendering.internal.adform.html;

import androidx.appcompat.app.AppCompatActivity;

import com.moloco.sdk.internal.publisher.MergedHelpers;

/**
 * The app's own runnable that the build put under this package: opens the feedback dialog for the
 * app (its version, app id and secret) on the given activity.
 */
public final class d implements Runnable {
    public final AppCompatActivity a;
    public final String b;
    public final String c;
    public final String d;

    public d(AppCompatActivity activity, String versionName, String appId, String appSecret) {
        this.a = activity;
        this.b = versionName;
        this.c = appId;
        this.d = appSecret;
    }

    @Override
    public void run() {
        MergedHelpers.showFeedbackDialog(a, b, c, d);
    }
}
