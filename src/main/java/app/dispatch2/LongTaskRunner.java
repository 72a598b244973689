/*
 * Runnable that passes a stored long to one of two unrelated static handlers. Mode 0 uses tk.a and
 * any other mode uses UserSettingsManager.a. The value is fixed at construction and the same on
 * every run.
 */
package app.dispatch2;

import com.facebook.UserSettingsManager;
import com.inmobi.media.tk;

public final class LongTaskRunner implements Runnable {
    public final int mode;
    public final long value;

    public LongTaskRunner(long value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                tk.a(this.value);
                return;
            default:
                UserSettingsManager.a(this.value);
                return;
        }
    }
}
