// Stand-in for ExoPlayer 2 (its players are not used here), named by the merged callback
// com.ixtafen.color.MultiTypeCallback: audio attributes, rebuilt from a Bundle under
// ExoPlayer's field keys ("0" content type, "1" flags, "2" usage).
package com.google.android.exoplayer2.audio;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class AudioAttributes implements Bundleable {
    public final int contentType;
    public final int flags;
    public final int usage;

    public AudioAttributes(int contentType, int flags, int usage) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
    }

    public static AudioAttributes a(Bundle bundle) {
        return new AudioAttributes(bundle.getInt("0", 0), bundle.getInt("1", 0), bundle.getInt("2", 1));
    }
}
