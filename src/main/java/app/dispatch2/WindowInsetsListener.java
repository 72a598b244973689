/*
 * Hands window inset dispatch for a view to one of two handlers. Mode 0 uses to.a with a to target
 * and any other mode uses ViewUtils.a with a View target. The WindowInsets the handler returns is
 * this listener's result to Android for that view.
 */
package app.dispatch2;

import android.view.View;
import android.view.WindowInsets;

import com.inmobi.media.to;

import net.pubnative.lite.sdk.utils.ViewUtils;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int mode;
    public final Object target;

    public WindowInsetsListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.mode) {
            case 0:
                return to.a((to) this.target, view, windowInsets);
            default:
                return ViewUtils.a((View) this.target, view, windowInsets);
        }
    }
}
