// Stand-in for Vungle's thread pool: its wrapped-callable step, which runs the task and calls the fallback when it runs out of memory.
package com.vungle.ads.internal.executor;

import java.util.concurrent.Callable;

public class VungleThreadPoolExecutor {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static Object a(Callable command, o8.a_2 errorHandler) throws Exception {
            try {
                return command.call();
            } catch (OutOfMemoryError e) {
                errorHandler.invoke();
                return null;
            }
        }
    }
}
