// Stand-in for Amazon APS: the async helper's task shape.
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    public interface ApsReturnRunnable {
        Object run();
    }
}
