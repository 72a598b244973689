// Stand-in for Firebase Remote Config's ConfigCacheClient: the containers put, kept in memory (the
// storage client stores nothing on disk here). a() and b() are its put continuations under their
// renamed names.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public final ConfigStorageClient storageClient;
    private Task<ConfigContainer> cachedContainerTask;
    private ConfigContainer written;

    public ConfigCacheClient(ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    /** After the write: the written container becomes the in-memory one when asked. */
    public static Task<ConfigContainer> a(ConfigCacheClient client, boolean updateInMemory, ConfigContainer container, Void unused) {
        if (updateInMemory) {
            synchronized (client) {
                client.cachedContainerTask = Tasks.forResult(container);
            }
        }
        return Tasks.forResult(container);
    }

    /** The write itself. */
    public static Void b(ConfigCacheClient client, ConfigContainer container) {
        synchronized (client) {
            client.written = container;
        }
        return null;
    }
}
