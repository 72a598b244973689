package com.ixtafen.color;

public final class AppGlobals {
    public static class AdUtils extends app.util.AppHelper {
    }

    public static class AppConfig extends app.util.AppConfig {
    }
}
