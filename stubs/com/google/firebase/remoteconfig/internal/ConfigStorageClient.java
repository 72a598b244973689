// Stand-in for Firebase Remote Config's ConfigStorageClient: the last written container, kept in
// memory (read() is null before the first write).
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    private ConfigContainer stored;

    public synchronized Void write(ConfigContainer container) {
        stored = container;
        return null;
    }

    public synchronized ConfigContainer read() {
        return stored;
    }
}
