// Stand-in for Amazon APS: the async helper's task shape.
package com.amazon.aps.shared.util;

public final class ApsAsyncUtil {
    public interface ApsReturnRunnable {
        Object run();
    }

    public interface ApsExecutionListener<T> {
        void onExecutionCompleted(ApsResult result, T data);
    }

    /** The renamed step that hands a finished task's result to its listener. */
    public static void a(ApsExecutionListener listener, ApsResult result, Object value) {
        listener.onExecutionCompleted(result, value);
    }
}
