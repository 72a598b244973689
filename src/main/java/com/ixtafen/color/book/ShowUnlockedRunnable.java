/*
 * Runs on the UI thread after a video reward and tells the adapter's activity, which must
 * implement VideoUnlockHost, that the unlock succeeded.
 */
package com.ixtafen.color.book;

import com.ixtafen.color.VideoUnlockHost;

class ShowUnlockedRunnable implements Runnable {
    final VideoAdCallback videoAdCallback;

    ShowUnlockedRunnable(VideoAdCallback videoAdCallback) {
        this.videoAdCallback = videoAdCallback;
    }

    @Override
    public void run() {
        ((VideoUnlockHost)videoAdCallback.watchAdListener.patternClickListener.bookAdapter.activity).onVideoUnlocked();
    }
}
