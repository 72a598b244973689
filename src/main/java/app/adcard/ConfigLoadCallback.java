/*
 * Handles the remote ad_card_url parameter requested by AdCardManager.init. An empty value turns
 * the card off, and a non-empty value is downloaded through ConfigDownloadCallback. A null result
 * falls back to the bundled asset.
 */
package app.adcard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ixtafen.service.core.ConfigCallback;
import com.ixtafen.service.core.FileDownloader;
import com.ixtafen.service.core.info.ValueInfo;

public final class ConfigLoadCallback implements ConfigCallback {
    public final Context context;

    public ConfigLoadCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCallback(@Nullable ValueInfo value) {
        Context context = this.context;
        if (value != null) {
            String text = value.getString();
            // Clearing config and setting configDisabled keeps the card off: init stops
            // refetching, and AdCardShower gets hasAd false.
            if (text == null || text.isEmpty()) {
                AdCardManager.configDisabled = true;
                AdCardManager.config = null;
                return;
            }
            AdCardManager.abTestName = value.isABTest ? value.abTestName : null;
            FileDownloader dl = new FileDownloader();
            // This fresh downloader uses NoOpCallbacks for cache lookup and expiry, separate from
            // the shared downloader's LRU setting.
            dl.setCacheFactory(new NoOpCallbacks());
            dl.download(value.getString(), new ConfigDownloadCallback(this));
        } else {
            AdCardManager.loadConfig(context);
        }
    }
}
