/*
 * Wraps the platform LoudnessCodecController factory so callers pass only an audio session id and
 * a callback. The shared TextureApplyListener instance is always supplied as the middle argument.
 */
package app.audio;

import android.media.LoudnessCodecController;

import concurrent.TextureApplyListener;

import com.adsurge.adn.audio.ControllerCallback;

public abstract class LoudnessCodecFactory {
        public static LoudnessCodecController createController(
                final int audioSessionId,
                final ControllerCallback callback
        ) {
            return LoudnessCodecController.create(
                    audioSessionId,
                    TextureApplyListener.INSTANCE,
                    callback
            );
        }
    }
