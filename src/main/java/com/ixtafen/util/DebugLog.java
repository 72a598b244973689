package com.ixtafen.util;

import logging.AppLogger;

/**
 * The debug log of the video view and the post screens; its lines go to AppLogger.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String msg) {
        AppLogger.log(msg);
    }

    public static void debug(String msg) {
        AppLogger.debug(msg);
    }

    public static void warning(String msg) {
        AppLogger.warn(msg);
    }

    public static void error(String msg) {
        AppLogger.error(msg);
    }
}
