/*
 * An Espresso idling resource whose idle state is switched by hand through setIdleState. Espresso
 * reads it through isIdleNow and is told of the switch to idle through the registered callback.
 */
package com.ixtafen.policy.test;

import androidx.test.espresso.IdlingResource;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuthIdlingResource implements IdlingResource {

    @Nullable
    private ResourceCallback mCallback;

    /**
     * Starts idle, so tests are not held up until something calls setIdleState(false); the atomic
     * flag can be flipped from another thread.
     */
    @NotNull
    private final AtomicBoolean mIsIdleNow = new AtomicBoolean(true);

    @NotNull
    @Override
    public String getName() {
        return "AuthIdlingResource";
    }

    @Override
    public boolean isIdleNow() {
        return mIsIdleNow.get();
    }

    @Override
    public void registerIdleTransitionCallback(@Nullable ResourceCallback callback) {
        // Only one callback is kept; a later registration replaces the earlier one.
        mCallback = callback;
    }

    public final void setIdleState(final boolean state) {
        mIsIdleNow.set(state);
        // Fires on every call with true, even when already idle; it is skipped for false or when
        // no callback has been registered.
        if (state && mCallback != null) {
            mCallback.onTransitionToIdle();
        }
    }

}
