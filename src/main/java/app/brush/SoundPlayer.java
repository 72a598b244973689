/*
 * Plays one sound per brush through a shared SoundPool and keeps each brush's current stream ID in
 * streamIds. A repeated play call on a looping stream only changes its rate and volume, and stop
 * ends the stream and forgets its ID. While enabled is false, both calls do nothing.
 */
package app.brush;

import android.media.SoundPool;

import java.util.HashMap;

public abstract class SoundPlayer {
    /**
     * The pool allows only one stream to play at a time.
     */
    public static final SoundPool soundPool = new SoundPool(1, 3, 0);
    /**
     * Maps each brush to its loaded sound ID; play needs an entry for the brush it is asked to
     * play.
     */
    public static final HashMap soundIds = new HashMap<>();
    public static final HashMap streamIds = new HashMap<>();
    public static boolean enabled = true;

    public static void play(BrushType brushType, float volume, float rate) {
        if (enabled) {
            boolean isTear = brushType == BrushType.TEAR;
            // A looping stream that is already playing is only updated
            if (!isTear && streamIds.containsKey(brushType)) {
                soundPool.setRate((Integer) streamIds.get(brushType), rate);
                soundPool.setVolume((Integer) streamIds.get(brushType), volume, volume);
            } else {
                // TEAR plays once, the other brushes loop
                streamIds.put(brushType, soundPool.play((Integer) soundIds.get(brushType), volume, volume, 1, !isTear ? -1 : 0, rate));
            }
        }
    }

    public static void stop(BrushType brushType) {
        if (enabled) {
            if (streamIds.containsKey(brushType)) {
                soundPool.stop((Integer) streamIds.get(brushType));
                // Removing the ID makes the next play call start a new stream instead of updating
                // the stopped one.
                streamIds.remove(brushType);
            }
        }
    }
}
