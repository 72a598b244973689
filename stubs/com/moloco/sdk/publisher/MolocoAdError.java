// Stand-in for Moloco SDK (not on Maven Central): its error with the error types.
package com.moloco.sdk.publisher;

public final class MolocoAdError {
    public enum ErrorType {
        UNKNOWN, SDK_INIT_ERROR
    }

    public enum AdCreateError {
        SDK_INIT_WAS_NOT_COMPLETED, AD_UNIT_NOT_FOUND
    }
}
