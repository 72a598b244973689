/*
 * Runnable that passes the va host and one stored string to a two-argument static va method. Mode
 * 0 calls va.b, mode 1 calls va.a, and any other value calls va.c.
 */
package app.dispatch2;

import com.inmobi.media.va;

public final class VaStringRunner implements Runnable {
    public final int mode;
    public final String text;
    public final va host;

    public VaStringRunner(va host, String text, int mode) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                va.b(this.host, this.text);
                return;
            case 1:
                va.a(this.host, this.text);
                return;
            default:
                va.c(this.host, this.text);
                return;
        }
    }
}
