/*
 * Holds the state of one colouring session around a Color2Fragment and its TintView: current and
 * previous tool mode, brushes, the running save, and timing for rating prompts and play-time
 * analytics. saveAsync runs PatternSaveTask off the main thread and reports to SaveSubscriber.
 * deletePattern removes the stored pattern and its files through Realm. stop cancels the session's
 * subscription and releases the TintView.
 */
package com.ixtafen.color.color;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ixtafen.color.App;
import com.ixtafen.color.AppPrefsState;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.RevenueTracker;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.paintboard.Brush;
import com.ixtafen.paintboard.PaintBoard;

import coloring.SaveSubscriber;
import app.brush2.ToolMode;
import logging.Logger2;
import app.reactive.Observable2;
import app.reactive.Subscription;
import app.dispatch.PatternSaveTask;
import app.share.PatternTransaction;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

import prefs.PrefsUtil;

public final class EditSession {
    /**
     * The basic list is the first five names of the full list.
     */
    public static final List basicIconNames = Arrays.asList("ic_marker,ic_glitterpen,ic_waterpen,ic_watercolor,ic_scraper".split(","));
    public static final List allIconNames = Arrays.asList("ic_marker,ic_glitterpen,ic_waterpen,ic_watercolor,ic_scraper,ic_gradient,ic_softbrush,ic_crayon,ic_waterbrush,ic_spray".split(","));

    public Pattern pattern;
    public ToolMode mode;
    public ToolMode previousMode;
    public Brush[] brushes;
    public Color2Fragment fragment;
    public boolean checked;
    public long sessionStart;
    /**
     * Volatile so work on another thread sees stop setting it.
     */
    public volatile boolean cancelled;
    public boolean running;
    public Subscription subscription;
    public TintView tintView;
    /**
     * Static, so the last chosen brush name and index outlive the session; the index starts at 2.
     */
    public static String brushName;
    public static int brushIndex = 2;
    /** The pattern is painted in grayscale (Color2Fragment.grayscalePattern). */
    public boolean gray;
    /** The index picture is not read for this session (PaintLoadAction). */
    public boolean skipIndex;

    public final void promptRating() {
        UserSession s = UserSession.getInstance(App.instance);
        boolean show = false;
        // The in-memory flag is trusted only when true; a false value is rechecked against the
        // stored preference.
        if (!s.hasRated) {
            s.hasRated = s.prefs.getBoolean("hasRated", false);
        }
        // rateDialogPending both blocks repeat checks and carries the decision out to
        // MainActivity.
        if (!s.hasRated && !MainActivity.rateDialogPending) {
            Activity a = fragment.getActivity();
            int version = AppPrefsState.syncVersion;
            long usedTime = AppPrefsState.totalUseTime;
            // Rating is offered after 12 minutes of accumulated use, once per version
            boolean vD = System.currentTimeMillis() - AppPrefsState.lastResumeTime + usedTime >= 720000L;
            if (vD && a != null) {
                // The per-version key lets the prompt fire at most once per sync version while an
                // activity is available; without an activity, show simply follows the time check.
                String t = "rate_show_" + version;
                if (!PrefsUtil.getBoolean(a, t, false)) {
                    PrefsUtil.putBoolean(a, t, true);
                    show = vD;
                }
            } else {
                show = vD;
            }
            MainActivity.rateDialogPending = show;
        }
    }

    public final void deletePattern() {
        Pattern o;
        // The Realm instance opened here is closed at the end of the method.
        Realm r = Realm.getDefaultInstance();
        {
            RealmQuery q = r.where(Pattern.class);
            q.equalTo("uid", pattern.getUid());
            o = (Pattern) q.findFirst();
        }
        // Patterns without a snapshot path are left untouched.
        if (o != null && !TextUtils.isEmpty(o.getSnapshotPath())) {
            FileUtils.deleteQuietly(new File(o.getSnapshotPath()));
            FileUtils.deleteQuietly(new File(o.getPaintPath()));
            try {
               // Runs PatternTransaction with code 6 inside a Realm transaction after the files
               // are deleted; failures are logged and swallowed.
               r.executeTransaction(new PatternTransaction(o, 6));
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger2.logError("delete work error " + ex.getClass().getName() + " " + ex.getMessage());
            }
        }
        r.close();
    }

    public final void saveAsync(Runnable onSuccess, Runnable onFailure) {
        // Stops overlapping saves; this method sets running but never clears it.
        if (running) return;
        running = true;
        Color2Fragment f = fragment;
        {
            f.setLoading(true, false);
            tintView.setEnabled(false);
            Activity a = f.getActivity();
            // The save runs on the io scheduler and its outcome is delivered on the main thread,
            // where SaveSubscriber gets both callbacks.
            Observable2.create(new PatternSaveTask(5, a, this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SaveSubscriber(this, onSuccess, onFailure));
        }
    }

    public final void selectBrush(int index) {
        // Picking a brush always leaves the session in DRAW mode.
        setMode(ToolMode.DRAW);
        {
            PaintBoard p = fragment.paintBoard;
            Brush[] b = brushes;
            // index must be within brushes, or the array access throws.
            p.setBrush(b[index]);
            brushIndex = index;
            brushName = b[index].brushName;
            Logger2.log("setBrush " +index + ", name:" + b[index].brushName);
        }
    }

    public final void setDragFillEnabled(boolean e) {
        TintView v = tintView;
        {
            // Fill type 1 always disables drag fill, whatever the caller asks.
            e = e && v.getFillType() != 1;
            v.setDragFill(e);
        }
    }

    public final void setFillType(int type) {
        TintView v = tintView;
        v.setFillType(type);
        // Drag fill is also off while the colour wheel holds a gradient.
        setDragFillEnabled(type != 1 && !v.getColorWheel().isGradient());
    }

    public final void setMode(ToolMode mode) {
        // Setting the same mode again is ignored, so previousMode holds the last different mode.
        if (this.mode == mode) return;
        previousMode = this.mode;
        this.mode = mode;
        tintView.setMode(mode);
    }

    public final void trackPlayTime() {
        long duration = SystemClock.elapsedRealtime() - sessionStart;
        long minutes = duration / 60000;
        // Buckets by whole minutes: under 5 sends nothing, while 5 to 9, 10 to 19 and 20 or more
        // each have their own event key.
        String key = minutes < 5 ? null :
                minutes >= 20 ? "vz4h8w" :
                minutes >= 10 ? "4f3geb" : "i9uhff";
        Activity a = fragment.getActivity();
        // Each key is sent only once and is then remembered as a preference flag.
        if (a != null && key != null && !PrefsUtil.getBoolean(a, key, false)) {
            Adjust.trackEvent(new AdjustEvent(key));
            PrefsUtil.putBoolean(a, key, true);
        }
        // Play-time milestones are reported only during the first day
        RevenueTracker tracker = RevenueTracker.instance;
        if (tracker != null) {
            long played = SystemClock.elapsedRealtime() - sessionStart;
            if (System.currentTimeMillis() - tracker.firstSeenTime < 86400000L && played > 0L) {
                int progress = tracker.trackedPlayTimeProgress;
                String[] events = RevenueTracker.playTimeEvents;
                // Once the last event has been reached, nothing more is added or saved.
                if (progress < events.length - 1) {
                    // This session's time is added to the running total. For example, with
                    // progress 2 and a total of 5 minutes, events 3 and 4 fire and progress
                    // becomes 4.
                    long totalMinutes = (tracker.trackedTotalPlayTime += played) / 60000L;
                    int lastTracked = -1;
                    for (int i = progress + 1; i < events.length && i < totalMinutes; i++) {
                        Adjust.trackEvent(new AdjustEvent(events[i]));
                        lastTracked = i;
                    }
                    SharedPreferences.Editor editor = tracker.prefs.edit();
                    // The total is saved even when no new event fires.
                    editor.putLong("trackedTotalPlayTime", tracker.trackedTotalPlayTime);
                    if (lastTracked >= 0) {
                        tracker.trackedPlayTimeProgress = lastTracked;
                        editor.putInt("trackedPlayTimeProgress", lastTracked);
                    }
                    editor.apply();
                }
            }
        }
    }

    public final void stop() {
        // Only a session with a live subscription is stopped, so repeated calls do nothing.
        if (subscription != null) {
            // cancelled is set before unsubscribing so that work still running can notice it.
            cancelled = true;
            subscription.unsubscribe();
            subscription = null;
            try {
                // Errors while releasing the view are printed and ignored so that stop always
                // completes.
                tintView.release();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

}
