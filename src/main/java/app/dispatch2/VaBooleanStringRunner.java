/*
 * Runnable that forwards the stored va host, a flag and a string to va.b for mode 0 or va.a for
 * any other mode. The arguments always go in the order host, flag, text.
 */
package app.dispatch2;

import com.inmobi.media.va;

public final class VaBooleanStringRunner implements Runnable {
    public final int mode;
    public final String text;
    public final boolean flag;
    public final va host;

    public VaBooleanStringRunner(va host, boolean flag, String text, int mode) {
        this.mode = mode;
        this.host = host;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                va.b(this.host, this.flag, this.text);
                return;
            default:
                va.a(this.host, this.flag, this.text);
                return;
        }
    }
}
