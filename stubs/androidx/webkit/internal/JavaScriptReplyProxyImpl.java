// Stand-in for AndroidX WebKit internals (the support-library boundary needs a WebView provider): the reply-proxy lookup step under its renamed name.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public class JavaScriptReplyProxyImpl {
    public static Object a(JsReplyProxyBoundaryInterface boundary) {
        return new JavaScriptReplyProxyImpl();
    }
}
