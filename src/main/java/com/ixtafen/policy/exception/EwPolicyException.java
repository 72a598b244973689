/*
 * An unchecked exception type for policy errors. Each constructor hands its arguments unchanged to
 * the matching RuntimeException constructor, so message, cause, suppression and stack-trace
 * handling follow the standard library.
 */
package com.ixtafen.policy.exception;

import org.jetbrains.annotations.Nullable;

public final class EwPolicyException extends RuntimeException {

    public EwPolicyException() {
        super();
    }

    public EwPolicyException(@Nullable String message) {
        super(message);
    }

    public EwPolicyException(@Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
    }

    public EwPolicyException(@Nullable String message, @Nullable Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public EwPolicyException(@Nullable Throwable cause) {
        super(cause);
    }
}
