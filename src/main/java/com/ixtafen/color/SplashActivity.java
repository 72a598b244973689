/*
 * Shows the splash logo video and, in onCreate, does one-time startup work: it loads ad item names
 * from an asset into AppConfig.pendingSet, schedules a DelayedStartupTask, registers a receiver
 * for the APPLOVIN_INITIALIZED broadcast unless the stored canJumpImmediately flag is set, runs
 * preference migrations keyed on the stored versionCode, and updates login-streak counters.
 * Playback begins in startVideoPlay, which onWindowFocusChanged calls only when the video is
 * already prepared and not yet started. startVideoPlay posts a SplashRunnable after 5 seconds on a
 * Handler kept in splashHandler. onDestroy clears that Handler's pending work and unregisters the
 * receiver.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ixtafen.color.widget.MyVideoView;
import com.inapp.incolor.R;

import database.FirebaseDatabaseProvider;

import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;

import io.realm.Realm;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.AppLogger;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;

import prefs.PrefsUtil;

import startup.DelayedStartupTask;

public class SplashActivity extends BaseActivity {
    @BindView(com.inapp.incolor.R.id.bottomText)
    View bottomText;
    @BindView(com.inapp.incolor.R.id.video)
    MyVideoView videoView;
    /**
     * videoStarted is set before playback begins so a later focus change cannot start the video a
     * second time; videoPrepared is read in onWindowFocusChanged.
     */
    public boolean videoStarted;
    public boolean videoPrepared;
    /**
     * Set to true on every focus gain; it is never reset to false here.
     */
    public boolean windowFocused;
    /**
     * Created in onCreate from the canJumpImmediately preference; when that value is false, the
     * broadcast receiver below is registered.
     */
    public AtomicBoolean canJump;
    /**
     * Non-null only if onCreate registered it, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    public ActionReceiver receiver;
    public TaskRunnable pendingTask;
    /**
     * Assigned by startVideoPlay and null if playback never started, which is why onDestroy checks
     * it before removing callbacks.
     */
    private Handler splashHandler;
    /**
     * Constant 0, used as the default for preference ints and as the base of the small numeric
     * tags passed to helper objects (zero + 1, zero + 2, zero + 3).
     */
    public static final int zero;

    static {
        zero = 0;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        int appLaunchCount = AppConfig.launchCount;
        // Each string in the ad_items.json array is added to AppConfig.pendingSet. If the asset is
        // missing or malformed, the error is printed and skipped, and the set keeps whatever
        // entries were added before the failure.
        try (InputStream inputStream = getAssets().open("ad_items.json")) {
            String data = IOUtils.toString(inputStream);
            JSONArray jsonArray = new JSONArray(data);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                String item = jsonArray.getString(i);
                AppConfig.pendingSet.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // firstTime defaults to true when it was never stored, so only an explicitly stored false
        // turns showFirstTimeAds off.
        boolean firstTime = PrefsUtil.getBoolean(this, "firstTime", true);
        if (!firstTime) {
            AppConfig.showFirstTimeAds = false;
        }

        AdUtils.runOnWorker(new DelayedStartupTask(zero + 2));

        // The preference is read into canJump and tested in one step. The receiver is registered
        // only when an immediate jump is not already allowed, and RECEIVER_NOT_EXPORTED stops it
        // from receiving broadcasts sent by other apps.
        if (!(canJump = new AtomicBoolean(PrefsUtil.getBoolean(this, "canJumpImmediately", false))).get()) {
            receiver = new ActionReceiver(this, zero + 3);
            registerReceiver(
                    receiver,
                    new IntentFilter("APPLOVIN_INITIALIZED"),
                    Context.RECEIVER_NOT_EXPORTED
            );
        }

        String packageName = getPackageName();
        // The video is addressed as a raw resource, by numeric id, under this package's
        // android.resource URI.
        Uri videoUri = Uri.parse("android.resource://" + packageName + "/2131951646");
        videoView.setVideoURI(videoUri);
        videoView.setZOrderOnTop(true);
        videoView.setOnPreparedListener(new VideoPreparedListener(this, zero + 1));

        // A stored versionCode of 0 (the default) means no earlier version was recorded, so only
        // MainActivity.fromSplash is set. Otherwise at most one migration branch runs, chosen by
        // the first threshold the old version falls below; for example, a stored 15 takes only the
        // below-18 branch, writing waterBrushUnlock, 6 to brushFreeCount and 3 to
        // patternFreeCount.
        int versionCode = PrefsUtil.getInt(this, zero, "versionCode");
        UserSession session = UserSession.getInstance(App.instance);

        if (versionCode <= zero) {
            MainActivity.fromSplash = true;
        } else {
            if (versionCode < 6) {
                PrefsUtil.putInt(this, zero, "textureVipCount");
            } else if (versionCode < 13) {
                PrefsUtil.putBoolean(this, "limitFree", false);

                PrefsUtil.putBoolean(this, "slideFill", true);

                PrefsUtil.putBoolean(this, "longPick", true);
            } else if (versionCode < 18) {
                PrefsUtil.putBoolean(this, "waterBrushUnlock", true);

                PrefsUtil.putInt(this, 6, "brushFreeCount");

                PrefsUtil.putInt(this, 3, "patternFreeCount");
            } else if (versionCode < 21) {
                // The ticket_unlock_set string set is read, or an empty set if it is absent, and
                // applied through MenuActionCallback inside one Realm transaction. The Realm
                // instance is closed afterwards.
                HashSet<String> entries = new HashSet<>();
                Set<String> ticketUnlockSet = session.prefs.getStringSet("ticket_unlock_set", entries);
                Realm defaultInstance = Realm.getDefaultInstance();
                defaultInstance.executeTransaction(new MenuActionCallback(ticketUnlockSet, 10));
                defaultInstance.close();
            }

            // Any stored version below 33, including one that matched no branch above, is
            // overwritten with the current version code from AdUtils.getVersionCode.
            if (versionCode < 33) {
                PrefsUtil.putInt(this, AdUtils.getVersionCode(this), "versionCode");
            }
        }

        // The name is written to users/<uid>/name only when uploadName is still false, the user is
        // logged in and the name is non-empty; TaskCompleteListener receives the completion.
        if (!PrefsUtil.getBoolean(this, "uploadName", false) && session.isAuthLogin() && !TextUtils.isEmpty(session.getName())) {
            FirebaseDatabaseProvider.getInstance().getReference().child("users")
                    .child(session.getUid()).child("name").setValue(session.getName())
                    .addOnCompleteListener(new TaskCompleteListener(this, zero + 1));
        }

        MyFirebaseMessagingService.updateFcmToken();

        if (session.isAuthLogin()) {
            // With no stored date, the default 0 makes duration the full current epoch time, so a
            // first login falls into the reset case with sequence 1.
            long lastLoginDate = PrefsUtil.getLong(0L, "lastLoginDate", this);
            long now = System.currentTimeMillis();
            long duration = now - lastLoginDate;
            int newSequence = 1;
            // A gap of 24 hours (86400000 ms) or less ends onCreate here, so neither the count nor
            // lastLoginDate changes.
            if (duration <= 86400000L) {
                return;
            }
            boolean limited = duration < 172800000L;
            int currentSequence = PrefsUtil.getInt(this, zero, "sequenceLoginCount");
            // A login within two days continues the sequence, otherwise it restarts at 1
            if (limited) {
                newSequence = 1 + currentSequence;
            }
            PrefsUtil.putInt(this, newSequence, "sequenceLoginCount");
            PrefsUtil.putLong(System.currentTimeMillis(), "lastLoginDate", this);

            // Only sequences 3 and 7 send an Adjust event. For example, a stored count of 2 and a
            // 30-hour gap make newSequence 3, while a 50-hour gap resets it to 1 and sends
            // nothing.
            if (newSequence == 3) {
                Adjust.trackEvent(new AdjustEvent("xzsbqk"));
            } else if (newSequence == 7) {
                Adjust.trackEvent(new AdjustEvent("vy19tv"));
            }
        }
    }

    /**
     * Removing every callback on splashHandler cancels the pending 5-second SplashRunnable so it
     * cannot run after destruction.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
        ActionReceiver receiver = this.receiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!videoStarted) {
                if (videoPrepared) {
                    startVideoPlay();
                }
            }
            windowFocused = true;
        }
    }

    @Override
    public final boolean shouldHoldSplash() {
        return false;
    }

    /**
     * videoStarted is marked before start() so a focus change cannot start playback again. The
     * SplashRunnable is posted on a Handler bound to the calling thread's looper, and that Handler
     * is kept so onDestroy can cancel it; ActivityTask with tag 14 is then handed to
     * AdUtils.executor.
     */
    public final void startVideoPlay() {
        AppLogger.log("splash logo video startPlay");
        videoStarted = true;
        videoView.start();

        Handler handler = new Handler();
        splashHandler = handler;
        handler.postDelayed(new SplashRunnable(this, handler), 5000);

        ActivityTask task = new ActivityTask(SplashActivity.this, 14);
        AdUtils.executor.execute(task);
    }

}
