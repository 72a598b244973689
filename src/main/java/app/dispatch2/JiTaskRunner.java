/*
 * Runnable that passes four stored collaborators to ji.a when mode is 0 or to ji.b for any other
 * mode. They always go in the order cache, helper, config, tracker, whatever the constructor's
 * parameter order. All four are final and are set once at construction.
 */
package app.dispatch2;

import com.inmobi.media.Di;
import com.inmobi.media.ci;
import com.inmobi.media.ji;
import com.inmobi.media.ki;
import com.inmobi.media.ko;

public final class JiTaskRunner implements Runnable {
    public final int mode;
    public final Di helper;
    public final ko cache;
    public final ki config;
    public final ci tracker;

    public JiTaskRunner(ko cache, Di helper, ki config, ci tracker, int mode) {
        this.mode = mode;
        this.cache = cache;
        this.helper = helper;
        this.config = config;
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ji.a(this.cache, this.helper, this.config, this.tracker);
                return;
            default:
                ji.b(this.cache, this.helper, this.config, this.tracker);
                return;
        }
    }
}
