package app.callbacks2;

import android.app.Activity;

import app.main.ui.AutoScrollRunnable;
import app.main.ui.BannerPageChangeListener;

import com.ixtafen.color.ActivityTask;

import java.util.TimerTask;

/**
 * A timer step of an auto-scrolling pager, posted to the UI thread. Kind 5 moves the library
 * banner of a BannerPageChangeListener on; any other kind moves the pager of the activity it holds
 * (ActivityTask 4).
 */
public final class ActivityHolder extends TimerTask {
    public final Object target;
    public final Activity activity;
    public final int kind;

    public ActivityHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.activity = target instanceof Activity ? (Activity) target : null;
    }

    @Override
    public void run() {
        if (kind == 5) {
            BannerPageChangeListener listener = (BannerPageChangeListener) target;
            listener.pager.post(new AutoScrollRunnable(listener.paused, listener.pager, 1));
        } else {
            activity.runOnUiThread(new ActivityTask(this, 4));
        }
    }
}
