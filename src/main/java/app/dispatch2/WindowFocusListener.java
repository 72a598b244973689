/*
 * Receives window focus changes from a ViewTreeObserver and forwards the new state according to
 * mode. Mode 0 passes a StateFlowHolder target to Co.a and mode 1 calls c on an l target. Any
 * other mode passes an m_2 target to m_2.x.
 */
package app.dispatch2;

import app.flow.StateFlowHolder;

import android.view.ViewTreeObserver;

import com.adsurge.adn.g0.l;
import com.adsurge.adn.g0.m_2;
import com.inmobi.media.Co;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final int mode;
    /**
     * Typed as Object because its runtime type depends on mode; a mismatch throws
     * ClassCastException on the first focus change.
     */
    public final Object target;

    public WindowFocusListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        switch (this.mode) {
            case 0:
                Co.a((StateFlowHolder) this.target, hasFocus);
                return;
            case 1:
                ((l) this.target).c(hasFocus);
                return;
            default:
                m_2.x((m_2) this.target, hasFocus);
                return;
        }
    }
}
