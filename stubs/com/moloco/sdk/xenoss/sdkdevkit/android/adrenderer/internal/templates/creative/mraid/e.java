// Stand-in for Moloco's coroutine that sends one MRAID command to the ad's web view; there is no web view
// here, so running it keeps the command it was given.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

public class e implements Runnable {
    public final Object bridge;
    public final String command;
    public boolean sent;

    public e(Object bridge, String command, Object continuation) {
        this.bridge = bridge;
        this.command = command;
    }

    @Override
    public void run() {
        sent = true;
    }
}
