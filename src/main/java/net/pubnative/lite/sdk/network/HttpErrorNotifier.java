/*
 * The static notifyError takes a listener, a URL and an HTTP status code; calling it has no
 * effect.
 */
package net.pubnative.lite.sdk.network;

public abstract class HttpErrorNotifier {

    public static void notifyError(PNHttpClient.Listener listener,
                                   String url,
                                   int code) {
    }

}
