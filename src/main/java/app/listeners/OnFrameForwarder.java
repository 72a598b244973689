/*
 * FrameListener that passes each frame's timestamp, duration, buffer and format unchanged to the
 * static FrameProcessor.processFrame.
 */
package app.listeners;

import android.media.MediaFormat;

import com.adsurge.adn.media.MediaBuffer;
import com.adsurge.adn.video.FrameListener;
import com.adsurge.adn.video.FrameProcessor;

public final class OnFrameForwarder implements FrameListener {
    @Override
    public final void onFrame(long timestamp, long duration, MediaBuffer buffer, MediaFormat format) {
        FrameProcessor.processFrame(timestamp, duration, buffer, format);
    }
}
