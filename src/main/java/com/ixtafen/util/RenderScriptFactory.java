package com.ixtafen.util;

import android.content.Context;
import android.renderscript.RenderScript;

/**
 * Lazily creates one process-wide RenderScript from the application context, using double-checked
 * locking, and keeps a message handler next to it.
 */
public class RenderScriptFactory {
    private static volatile RenderScript renderScript;
    private static RenderScript.RSMessageHandler handler;
    private RenderScriptFactory() {}

    /**
     * Returns the shared renderScript, created once from the application context.
     */
    public static RenderScript create(Context context) {
        if (renderScript ==null){
            // The second null check inside the lock lets only the first caller create the
            // instance; callers lock on the application-context object.
            synchronized (context.getApplicationContext()){
                if (renderScript == null) {
                    renderScript =RenderScript.create(context.getApplicationContext());
                    handler = new RenderScript.RSMessageHandler();
                }
            }
        }
        return renderScript;
    }

    /**
     * Null until create has run.
     */
    public static RenderScript.RSMessageHandler getMessageHandler() {
        return handler;
    }
}
