// Stand-in for ExoPlayer 2's DefaultAudioSink (not in this build): its renamed track-release step,
// which frees the audio track and then opens the release gate.
package com.google.android.exoplayer2.audio;

import android.media.AudioTrack;

import com.google.android.exoplayer2.util.ConditionVariable;

public final class DefaultAudioSink {
    public static void a(AudioTrack audioTrack, ConditionVariable releasingConditionVariable) {
        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            releasingConditionVariable.open();
        }
    }
}
