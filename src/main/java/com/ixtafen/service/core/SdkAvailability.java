package com.ixtafen.service.core;

import com.fineboost.sdk.dataacqu.YFDataAgent;

public abstract class SdkAvailability {

    /**
     * Computed once, when the class initializes. It is true unless the probe throws an Exception or a LinkageError.
     */
    public static final boolean available = isSdkOk();

    // 访问SDK类及其字段，判断SDK是否可用
    private static boolean isSdkOk() {
        try {
            Class<YFDataAgent> clazz = YFDataAgent.class;

            int value = YFDataAgent.a;
            return clazz != null;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }
}
