/*
 * Packages a no-argument call on a callback as a Runnable: kind 0 makes run call b, and any other
 * kind calls c.
 */
package app.ads;

public final class CallbackTask implements Runnable {
    public final com.adsurge.adn.b0.b_2 callback;

    public CallbackTask(com.adsurge.adn.b0.b_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.b();
                return;
            default:
                this.callback.c();
                return;
        }
    }

    public final int kind;
}
