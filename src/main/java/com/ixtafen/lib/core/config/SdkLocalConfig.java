package com.ixtafen.lib.core.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The SDK core's local settings, read from the app at init: its ixtafen app id (string resource
 * "sdkX_ixtafen_app_id" unless empty or "dummy", else manifest meta-data "ixtafen_app_id"), its
 * channel ("Google Play", the SDK's default channel) and debug from the debuggable flag.
 */
public class SdkLocalConfig {
    /** Plugin switches. */
    public static class PluginConfig {
        public boolean debug;
    }

    private final PluginConfig pluginConfig = new PluginConfig();
    private String ixtafenAppId;
    private final String channel = "Google Play";
    private boolean debug;
    private boolean test;
    private boolean inChina;

    public void init(Context context) {
        int resId = context.getResources().getIdentifier("sdkX_ixtafen_app_id", "string", context.getPackageName());
        String appId = resId != 0 ? context.getString(resId) : null;
        Bundle meta = null;
        try {
            meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if ((appId == null || appId.isEmpty() || "dummy".equals(appId)) && meta != null) {
            appId = meta.getString("ixtafen_app_id");
        }
        ixtafenAppId = appId;
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getIxtafenAppId() {
        return ixtafenAppId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isTest() {
        return test;
    }

    public boolean isInChina() {
        return inChina;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }
}
