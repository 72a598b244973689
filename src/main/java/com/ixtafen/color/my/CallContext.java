package com.ixtafen.color.my;

import android.widget.PopupWindow;

/**
 * Dismiss listener of the "My" tab's popups: runs the popup's own callback, if it has one.
 */
public final class CallContext implements PopupWindow.OnDismissListener {
    public final Parameters callback;
    public final PopupWindow window;

    public CallContext(Parameters callback, PopupWindow window) {
        this.callback = callback;
        this.window = window;
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.run();
        }
    }
}
