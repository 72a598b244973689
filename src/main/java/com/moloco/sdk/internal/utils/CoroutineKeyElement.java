/*
 * Wraps one CoroutineKey as a g_2 element. getKey and fold act on this object directly, while
 * minusKey, plus and get pass this element and the argument to v0_2 helpers.
 */
package com.moloco.sdk.internal.utils;

import coroutines.context.g_2;
import coroutines.context.h;
import coroutines.context.i;

import o8.f;

import w4.v0_2;

public final class CoroutineKeyElement implements g_2 {
    public final CoroutineKey key;

    public CoroutineKeyElement(final CoroutineKey key) {
        this.key = key;
    }

    @Override
    public i minusKey(final h key) {
        return v0_2.O(this, key);
    }

    @Override
    public Object fold(final Object initial, final f operation) {
        // Applies operation exactly once, with the initial value and this element, and returns
        // whatever it returns.
        return operation.invoke(initial, this);
    }

    @Override
    public i plus(final i other) {
        return v0_2.V(this, other);
    }

    @Override
    public h getKey() {
        return this.key;
    }

    @Override
    public g_2 get(final h key) {
        return v0_2.s(this, key);
    }
}
