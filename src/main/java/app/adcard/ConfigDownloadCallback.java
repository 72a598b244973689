/*
 * Receives the result of downloading the remote config file. It either parses the file or falls
 * back to the bundled asset through AdCardManager.loadConfig.
 */
package app.adcard;

import com.ixtafen.color.my.WorkColumnInfo;
import com.ixtafen.service.core.DownloadCallback;

import app.support.ColorStopReader;
import firebase.timestamp.BitmapUtils;

import java.io.File;

public final class ConfigDownloadCallback extends DownloadCallback {
    public final ConfigLoadCallback config;

    public ConfigDownloadCallback(ConfigLoadCallback config) {
        this.config = config;
    }

    @Override
    public final void onResult(WorkColumnInfo info, ColorStopReader reader) {
        int state = reader.count;
        ConfigLoadCallback owner = this.config;

        // State 2 leads to reading the file, -1 leads to the asset fallback, and any other state
        // is ignored.
        if (state != 2) {
            if (state == -1) {
                AdCardManager.loadConfig(owner.context);
            }
        }
        else {
            String json = BitmapUtils.readText(info.path);
            // An unreadable file is deleted, and the null text then makes parseConfig return
            // false, so the asset fallback runs.
            if (json == null) {
                // drop an unreadable download
                String path = info.path;
                if (path != null) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }

            if (AdCardManager.parseConfig(owner.context, json)) {
                // A successful parse sets configDisabled, so later init calls do not fetch again.
                AdCardManager.configDisabled = true;
            }
            else {
                AdCardManager.loadConfig(owner.context);
            }
        }
    }
}
