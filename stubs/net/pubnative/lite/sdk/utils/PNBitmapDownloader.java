// Stand-in for PubNative HyBid's bitmap downloader (not on Maven Central): a and b report a finished
// download or its failure to the listener.
package net.pubnative.lite.sdk.utils;

import android.graphics.Bitmap;

public class PNBitmapDownloader {
    public String url;
    public Listener listener;

    public static void a(PNBitmapDownloader downloader, Bitmap bitmap) {
        if (downloader.listener != null) {
            downloader.listener.onDownloadFinish(downloader.url, bitmap);
        }
    }

    public static void b(PNBitmapDownloader downloader, Exception error) {
        if (downloader.listener != null) {
            downloader.listener.onDownloadFailed(downloader.url, error);
        }
    }

    public interface Listener {
        void onDownloadFinish(String url, Bitmap bitmap);

        void onDownloadFailed(String url, Exception error);
    }
}
