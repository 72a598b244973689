// Stands in for the private LottieTask fields that a newer Lottie's notify step reads under
// renamed names (f result, e task, b and c_3 listeners). Lottie 3.7.0 has no getter for them, so
// they are read by reflection; its tasks have no future to cancel, so none reports cancelled.
package com.airbnb.lottie;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;

public final class LottieTaskFields {
    public static LottieResult result(LottieTask task) {
        return (LottieResult) read(task, "result");
    }

    public static boolean cancelled(LottieTask task) {
        return false;
    }

    public static LinkedHashSet successListeners(LottieTask task) {
        return (LinkedHashSet) read(task, "successListeners");
    }

    public static LinkedHashSet failureListeners(LottieTask task) {
        return (LinkedHashSet) read(task, "failureListeners");
    }

    private static Object read(LottieTask task, String name) {
        try {
            Field field = LottieTask.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(task);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
