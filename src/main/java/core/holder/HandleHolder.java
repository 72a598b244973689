package core.holder;

import S3.f;

/**
 * A nullable mutable container for an {@link f}.
 */
public final class HandleHolder {
    /**
     * Starts null, which means no handle has been stored yet.
     */
    public f handle = null;
}
