// Stand-in for Chromium's WebView support-library boundary: the JS reply proxy.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface {
}
