/*
 * Plays short sound effects from app assets through one shared static SoundPool limited to a
 * single stream. init must run first: it loads each asset and maps the enum values to sound ids.
 * play then starts a sound, looping every value except TEAR, and remembers its stream id so that
 * repeated calls retune a running loop instead of restarting it. stop ends a remembered stream,
 * and setEnable only gates new playback.
 */
package com.ixtafen.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 音效播放器，简单支持一次性播放和循环播放音效
 */
public class SoundEffectPlayer {
    public enum Sound {
        MARK,
        TEAR,
        CRAYON,
        PASTEL,
        WATERCOLOR,
    }

    /**
     * Holds one stream at a time, and play clears streamIdMap before starting any new sound, so
     * the map keeps at most one entry.
     */
    private static SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    private static Map<Sound, Integer> soundIdMap = new HashMap<>();
    private static Map<Sound, Integer> streamIdMap = new HashMap<>();
    private static boolean enable = true;

    private static boolean isOneShot(Sound sound) {
        switch (sound) {
            case TEAR:
                return true;
            default:
                return false;
        }
    }

    public static void init(Context context) {
        AssetManager assetManager = context.getAssets();
        // One try covers all the loads, so a missing asset leaves that sound and every later one
        // unmapped.
        try {
            int mark = load(assetManager, "se/se_tear.mp3");
            soundIdMap.put(Sound.TEAR, mark);

            int crayon = load(assetManager, "se/marker_a.wav");
            soundIdMap.put(Sound.MARK, crayon);

            int pen = load(assetManager, "se/crayon_a.wav");
            soundIdMap.put(Sound.CRAYON, pen);

            int brush = load(assetManager, "se/pastel_a.wav");
            soundIdMap.put(Sound.PASTEL, brush);

            int watercolor = load(assetManager, "se/watercolor_a.wav");
            soundIdMap.put(Sound.WATERCOLOR, watercolor);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static int load(AssetManager assetManager, String path) throws IOException {
        AssetFileDescriptor afd = assetManager.openFd(path);
        // The descriptor is closed in finally, so it is closed even when load throws.
        try {
            return soundPool.load(afd, 1);
        } finally {
            afd.close();
        }
    }

    private SoundEffectPlayer() {
    }

    public static void play(Sound sound) {
        play(sound, 1, 1);
    }

    public static void play(Sound sound, float rate) {
        play(sound, 1, rate);
    }

    public static void play(Sound sound, float volume, float rate) {
        if (!enable) {
            return;
        }
        // A looping sound is started only once. Later calls just retune the running stream's rate
        // and volume until stop removes its id or another sound takes over the single stream.
        if (isOneShot(sound) || !streamIdMap.containsKey(sound)) {
            streamIdMap.clear();
            // Loop count 0 plays once and -1 loops until stopped; calling play before init, or for
            // a sound whose load was skipped, unboxes a null id and throws NullPointerException.
            int streamId = soundPool.play(soundIdMap.get(sound), volume, volume, 1, isOneShot(sound) ? 0 : -1, rate);
            streamIdMap.put(sound, streamId);
        } else {
            // The rate is applied to the stream that is already running, so a looping sound
            // changes speed without restarting.
            soundPool.setRate(streamIdMap.get(sound), rate);
            soundPool.setVolume(streamIdMap.get(sound), volume, volume);
        }
    }

    public static void setEnable(boolean enabled) {
        enable = enabled;
    }

    public static void stop(Sound sound) {
        // Stops a playing stream even while disabled, so a loop started before setEnable(false)
        // ends.
        if (!streamIdMap.containsKey(sound)) {
            return;
        }
        soundPool.stop(streamIdMap.get(sound));
        streamIdMap.remove(sound);
    }
}
