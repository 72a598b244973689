/*
 * Immutable media settings: a chunk size, a streaming switch and a minimum playable duration on
 * timeout, in seconds. Equality covers these three fields. hashCode and toString also fold in a
 * fixed 200 MiB figure that is not a field and is the same for every instance.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

public final class MediaConfig {

    public final int chunkSize;
    public final boolean streamingEnabled;
    public final double minStreamingPlayableDurationOnTimeoutSecs;

    public MediaConfig(final int chunkSize,
                       final boolean streamingEnabled,
                       final double minStreamingPlayableDurationOnTimeoutSecs) {
        this.chunkSize = chunkSize;
        this.streamingEnabled = streamingEnabled;
        this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MediaConfig)) {
            return false;
        }
        final MediaConfig that = (MediaConfig) o;
        if (this.chunkSize != that.chunkSize) {
            return false;
        }
        if (this.streamingEnabled != that.streamingEnabled) {
            return false;
        }
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // hashCode, which uses the raw bits.
        return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, that.minStreamingPlayableDurationOnTimeoutSecs) == 0;
    }

    public int hashCode() {
        int result = this.chunkSize;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (this.streamingEnabled ? 1231 : 1237);
        final long temp = Double.doubleToLongBits(this.minStreamingPlayableDurationOnTimeoutSecs);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // 200 * 1024 * 1024 = 209715200, which fits in an int. Because it is constant, it shifts
        // every hash alike and keeps equal configs equally hashed.
        final int value = 200 * 1024 * 1024;
        result = result * 31 + value;
        return result;
    }

    public String toString() {
        return "MediaConfig(chunkSize=" + chunkSize + ", isStreamingEnabled=" + streamingEnabled + ", minStreamingPlayableDurationOnTimeoutSecs=" + minStreamingPlayableDurationOnTimeoutSecs + ", mediaCacheDiskCleanUpLimit=" + ((200 * 1024) * 1024) + ")";
    }
}
