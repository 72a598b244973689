/*
 * Immutable pair of byte counts with value equality. Two instances are equal exactly when both
 * longs match, and hashCode mixes the same two fields, so equal instances hash alike.
 */
package com.moloco.sdk.internal.utils;

/**
 * Storage space information containing available and total bytes.
 *
 * @param availableBytes The number of available bytes
 * @param totalBytes The total capacity in bytes
 */
public final class StorageInfo {

    public final long availableBytes;

    public final long totalBytes;

    /**
     * No range check is made: negative counts, or available above total, are stored as given.
     */
    public StorageInfo(final long availableBytes, final long totalBytes) {
        this.availableBytes = availableBytes;
        this.totalBytes = totalBytes;
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StorageInfo)) {
            return false;
        }
        final StorageInfo that = (StorageInfo) o;
        if (this.availableBytes != that.availableBytes) {
            return false;
        }
        return this.totalBytes == that.totalBytes;
    }

    public int hashCode() {
        final long temp1 = this.availableBytes;
        // Folds 64 bits into 32 by XOR of the halves. For availableBytes = 4294967297 (2^32 + 1),
        // both halves are 1, so the XOR leaves 2^32 and the int cast gives 0.
        int result = (int) (temp1 ^ (temp1 >>> 32));
        final long temp2 = this.totalBytes;
        result = 31 * result + (int) (temp2 ^ (temp2 >>> 32));
        return result;
    }

    public String toString() {
        return "StorageInfo(availableBytes=" + this.availableBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
