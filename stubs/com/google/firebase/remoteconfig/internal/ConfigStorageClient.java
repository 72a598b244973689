// Stand-in for Firebase Remote Config's on-disk config store: nothing is stored on disk here, so it reads nothing.
package com.google.firebase.remoteconfig.internal;

public class ConfigStorageClient {
    public Object read() {
        return null;
    }
}
