/*
 * Runnable that delivers one Transcoder.Callback notification about one MediaItem. Kind 0 calls
 * onItemReady, and any other kind calls onItemDone with the same item.
 */
package app.listeners;

import com.adsurge.adn.model.MediaItem;
import com.adsurge.adn.video.Transcoder;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Transcoder.Callback callback;
    public final MediaItem item;

    public CallbackRunnable(Transcoder.Callback callback, MediaItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                callback.onItemReady(item);
                break;
            default:
                callback.onItemDone(item);
                break;
        }
    }
}
