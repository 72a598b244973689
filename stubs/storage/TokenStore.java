// Stands in for Firebase Messaging's SharedPreferencesQueue (renamed storage.TokenStore): a queue of
// strings kept in SharedPreferences under one key, joined by ",", written on the given executor.
package storage;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * The preferences key and the item separator are fixed here, where SharedPreferencesQueue takes
 * both as arguments when it is created.
 */
public final class TokenStore {
    private static final String KEY = "topic_operation_queue";
    private final SharedPreferences prefs;
    private final Executor executor;
    private final ArrayDeque<String> queue = new ArrayDeque<>();

    private TokenStore(SharedPreferences prefs, Executor executor) {
        this.prefs = prefs;
        this.executor = executor;
    }

    public static TokenStore create(SharedPreferences prefs, Executor executor) {
        TokenStore store = new TokenStore(prefs, executor);
        synchronized (store.queue) {
            for (String item : prefs.getString(KEY, "").split(",", -1)) {
                if (!item.isEmpty()) {
                    store.queue.add(item);
                }
            }
        }
        return store;
    }

    public String peek() {
        synchronized (queue) {
            return queue.peek();
        }
    }

    public boolean remove(Object item) {
        synchronized (queue) {
            boolean removed = queue.remove(item);
            if (removed) {
                final String joined = String.join(",", queue) + (queue.isEmpty() ? "" : ",");
                executor.execute(() -> prefs.edit().putString(KEY, joined).commit());
            }
            return removed;
        }
    }
}
