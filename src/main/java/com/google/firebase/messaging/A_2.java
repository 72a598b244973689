package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import storage.TokenStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

/**
 * Wraps a TokenStore built over shared preferences. Every instance method is synchronized, so
 * calls never overlap.
 */
public final class A_2 {
    public static WeakReference d;
    public final Executor c;
    public final SharedPreferences a;
    public TokenStore b;

    public A_2(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.c = scheduledThreadPoolExecutor;
        this.a = sharedPreferences;
    }

    /**
     * Returns null when the stored value is empty or does not split into exactly two parts. Limit
     * -1 keeps trailing empty parts, so "a!" still yields two.
     */
    public final synchronized z_2 a() {
        String value = this.b.peek();
        Pattern pattern = z_2.d;
        z_2 entry = null;
        if (!TextUtils.isEmpty(value)) {
            // Stored entries have the form "first!second".
            String[] parts = value.split("!", -1);
            if (parts.length == 2) {
                entry = new z_2(parts[0], parts[1]);
            }
        }
        return entry;
    }

    /**
     * Must run before a() or c(), because both dereference b.
     */
    public final synchronized void b() {
        this.b = TokenStore.create(this.a, this.c);
    }

    public final synchronized void c(z_2 entry) {
        this.b.remove(entry.c);
    }
}
