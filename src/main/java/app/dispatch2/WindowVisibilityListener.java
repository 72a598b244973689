/*
 * Forwards every window visibility change to the static Eo.a together with the stored
 * StateFlowHolder. The value is a View visibility constant such as VISIBLE, INVISIBLE or GONE. The
 * listener has no mode and no other state.
 */
package app.dispatch2;

import app.flow.StateFlowHolder;

import android.view.ViewTreeObserver;

import com.inmobi.media.Eo;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final StateFlowHolder target;

    public WindowVisibilityListener(StateFlowHolder target) {
        this.target = target;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        Eo.a(this.target, visibility);
    }
}
