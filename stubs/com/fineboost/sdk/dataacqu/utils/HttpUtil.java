// Stand-in for the Yifan data-acquisition SDK's HTTP helper (analytics upload): no analytics server
// is reached from here, so a request is dropped and its callback is not called.
package com.fineboost.sdk.dataacqu.utils;

import java.util.Map;

public final class HttpUtil {
    private HttpUtil() {
    }

    public interface CallBack {
    }

    public static void a(String url, String method, Map params, String body, boolean gzip, CallBack callBack) {
    }
}
