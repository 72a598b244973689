/*
 * Hands out a Gson instance; because the ThreadLocal's get override builds a new one on every
 * call, no instance is ever shared or reused.
 */
package com.ixtafen.lib.core.tools;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

@SuppressWarnings("ALL")
public class GsonCache {

    public static class GsonThreadLocal extends ThreadLocal<Gson> {
        @Nullable
        @Override
        public Gson get() {
            return new Gson();
        }
    }

    private static final GsonThreadLocal gsonThreadLocal = new GsonThreadLocal();

    public static Gson get() {
        return gsonThreadLocal.get();
    }
}
