/*
 * Shared instance whose fail method never returns normally, because it always throws
 * OverflowException with a fixed message.
 */
package app.reactive;

import exceptions.OverflowException;

public final class OverflowGuard {

    public static final OverflowGuard INSTANCE = new OverflowGuard();

    public boolean fail() throws OverflowException {
        throw new OverflowException("Overflowed buffer");
    }
}
