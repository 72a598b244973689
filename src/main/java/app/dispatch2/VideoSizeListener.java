/*
 * Relays MediaPlayer video-size changes to one of two static handlers, passing the player and its
 * new width and height on unchanged.
 */
package app.dispatch2;

import android.media.MediaPlayer;

import com.inmobi.media.Ud;
import com.inmobi.media.hc;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    /**
     * Held as Object: it must be a Ud for kind 0 and an hc otherwise, or the cast throws when a
     * size event arrives.
     */
    public final Object target;

    public VideoSizeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        // Only kind 0 routes to Ud.a; every other value routes to hc.a.
        switch (this.kind) {
            case 0:
                Ud.a((Ud) this.target, mediaPlayer, i, i2);
                return;
            default:
                hc.a((hc) this.target, mediaPlayer, i, i2);
                return;
        }
    }
}
