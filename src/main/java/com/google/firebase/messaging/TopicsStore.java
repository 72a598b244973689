/*
 * Keeps pending topic operations as a queue in shared preferences, through a TokenStore built with
 * the given executor. initStore() must run first; after it, getNextTopicOperation() peeks and
 * removeTopicOperation() drops entries. All three methods synchronize on the store.
 */
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import storage.TokenStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

public final class TopicsStore {
    /**
     * Lets callers share one instance while something holds it, and rebuild it once it has been
     * collected.
     */
    public static WeakReference topicsStoreWeakReference;
    public final Executor syncExecutor;
    public final SharedPreferences sharedPreferences;
    public TokenStore topicOperationsQueue;

    public TopicsStore(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.syncExecutor = scheduledThreadPoolExecutor;
        this.sharedPreferences = sharedPreferences;
    }

    public final synchronized z_2 getNextTopicOperation() {
        // Peeking leaves the entry queued. An empty or malformed value yields null.
        String value = this.topicOperationsQueue.peek();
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
     * Must run before getNextTopicOperation() or removeTopicOperation(), because both dereference
     * topicOperationsQueue.
     */
    public final synchronized void initStore() {
        this.topicOperationsQueue = TokenStore.create(this.sharedPreferences, this.syncExecutor);
    }

    public final synchronized void removeTopicOperation(z_2 entry) {
        // Removes by the entry's c field, which getNextTopicOperation() does not set directly.
        this.topicOperationsQueue.remove(entry.c);
    }
}
