// Stand-in for AdSurge SDK's video transcoder (not on Maven Central): the per-item callback app.listeners.CallbackRunnable hands on; no video is transcoded here.
package com.adsurge.adn.video;

import com.adsurge.adn.model.MediaItem;

public class Transcoder {
    public interface Callback {
        void onItemReady(MediaItem item);

        void onItemDone(MediaItem item);
    }
}
