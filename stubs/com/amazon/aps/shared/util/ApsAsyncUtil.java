// Stand-in for Amazon APS: the async helper's task shape.
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    public interface ApsReturnRunnable {
        Object run();
    }

    public interface ApsExecutionListener {
        void onExecutionComplete(Object result);
    }

    /** The renamed step that hands a finished task's result to its listener. */
    public static void a(ApsExecutionListener listener, ApsResult result, Object value) {
        listener.onExecutionComplete(value);
    }
}
