// Stand-in for Chromium's WebView support-library boundary: the renderer.
package org.chromium.support_lib_boundary;

public interface WebViewRendererBoundaryInterface {
}
