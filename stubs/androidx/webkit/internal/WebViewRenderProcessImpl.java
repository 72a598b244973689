// Stand-in for AndroidX WebKit internals: the render-process lookup step under its renamed name.
package androidx.webkit.internal;

import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

public class WebViewRenderProcessImpl {
    public static Object a(WebViewRendererBoundaryInterface boundary) {
        return new WebViewRenderProcessImpl();
    }
}
