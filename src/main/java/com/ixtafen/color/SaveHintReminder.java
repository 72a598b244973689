/*
 * Schedules a one-shot reminder on a Handler. Construction reads an optional delay override and
 * then posts an ActivityTask after delayMillis, which defaults to five minutes. schedule cancels
 * any pending task before posting, so repeated calls through this class do not stack tasks. cancel
 * clears reminderTask, and rescheduleIfHidden checks that field to tell whether a task is pending.
 * Subclasses supply shouldRemind.
 */
package com.ixtafen.color;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.util.concurrent.TimeUnit;

public abstract class SaveHintReminder {
    public final Handler handler;
    public final View saveHintView;
    public ActivityTask reminderTask;
    public long delayMillis = TimeUnit.MINUTES.toMillis(5);

    public abstract boolean shouldRemind();

    public SaveHintReminder(Handler handler, View saveHintView) {
        this.handler = handler;
        this.saveHintView = saveHintView;
        if (saveHintView == null) {
            logging.AppLogger.warn("SaveHintReminder not works because saveHint is null");
        }
        // Debug override of the reminder delay, in seconds
        String property = AppGlobals.AdUtils.getSystemProperty("debug.ixtafen.delay");
        // A non-numeric or non-positive value, such as "abc" or "0", keeps the five-minute
        // default; "30" gives 30,000 ms.
        if (!TextUtils.isEmpty(property)) {
            int d;
            try {
                d = Integer.parseInt(property);
            } catch (NumberFormatException e) {
                d = 0;
            }
            if (d > 0) {
                this.delayMillis = TimeUnit.SECONDS.toMillis(d);
            }
        }
        schedule();
    }

    public final void schedule() {
        cancel();
        ActivityTask activityTask = new ActivityTask(this, 11);
        this.reminderTask = activityTask;
        handler.postDelayed(activityTask, this.delayMillis);
        // The log shows whole seconds; 300,000 ms prints "post delay 300s".
        logging.AppLogger.debug("post delay " + (this.delayMillis / 1000) + "s");
    }

    public final void rescheduleIfHidden() {
        // Reschedules only when nothing is pending, the hint view exists and it is not VISIBLE.
        if (this.reminderTask == null && this.saveHintView != null && this.saveHintView.getVisibility() != View.VISIBLE) {
            schedule();
        }
    }

    public final void cancel() {
        // Setting reminderTask to null marks nothing as pending, which lets rescheduleIfHidden
        // post again.
        if (this.reminderTask != null) {
            this.handler.removeCallbacks(this.reminderTask);
            this.reminderTask = null;
        }
    }
}
