/*
 * Routes Android audio focus changes by mode. Mode 0 passes the change with the target to the
 * static Q1_2.a. Any other mode calls b on the target itself.
 */
package app.dispatch2;

import android.media.AudioManager;

import com.adsurge.adn.k.c;
import com.inmobi.media.Q1_2;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int mode;
    /**
     * The runtime type must match mode, a Q1_2 for mode 0 and a c otherwise, or the cast in
     * onAudioFocusChange throws ClassCastException.
     */
    public final Object target;

    public AudioFocusListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (this.mode) {
            case 0:
                Q1_2.a((Q1_2) this.target, focusChange);
                return;
            default:
                ((c) this.target).b(focusChange);
                return;
        }
    }
}
