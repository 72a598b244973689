/*
 * Holds one mutable OkHttpClient reference for other code to set and read.
 */
package app.ui2;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {
    public OkHttpClient client;
}
