/*
 * Receives the media scanner's completion callback and forwards the scanned path and Uri unchanged
 * to a static method on MRAIDNativeFeatureProvider.
 */
package app.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import net.pubnative.lite.sdk.mraid.nativefeature.MRAIDNativeFeatureProvider;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        MRAIDNativeFeatureProvider.a(path, uri);
    }
}
