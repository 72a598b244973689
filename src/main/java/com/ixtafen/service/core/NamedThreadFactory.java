/*
 * Names the threads it creates from an atomic counter, so concurrent calls get distinct numbers.
 * Mode 0 gives "IxtafenAd-" plus the number padded to two digits, and any other mode gives
 * "ConcurrencyUtil#" plus the number.
 */
package com.ixtafen.service.core;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public AtomicInteger counter;

    public NamedThreadFactory(int mode) {
        this.mode = mode;
        // Only mode 1 sets counter here. For any other mode the caller must assign counter before
        // newThread runs, or getAndIncrement fails on null.
        switch (mode) {
            case 1:
                counter = new AtomicInteger(1);
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (mode) {
            case 0: {
                Thread thread = new Thread(r);
                // %02d pads to two digits, so 1 gives IxtafenAd-01 and 100 gives IxtafenAd-100.
                thread.setName(String.format(Locale.getDefault(), "IxtafenAd-%02d", counter.getAndIncrement()));
                return thread;
            }
            default: {
                return new Thread(r, "ConcurrencyUtil#" + counter.getAndIncrement());
            }
        }
    }
}
