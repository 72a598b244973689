package sdk;

import android.content.Context;

import com.ixtafen.lib.core.config.SdkLocalConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import appinfo.AppInfo;

/**
 * The SDK core's shared state: whether it is set up, the app context, the local config and the
 * app info.
 */
public final class Sdk {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static Context context;
    public static final SdkLocalConfig localConfig = new SdkLocalConfig();
    public static final AppInfo appInfo = new AppInfo();

    private Sdk() {
    }
}
