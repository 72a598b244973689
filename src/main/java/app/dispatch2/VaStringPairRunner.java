/*
 * Runnable that hands the va host and two stored strings to one of six static va methods chosen by
 * mode. Every mode passes first before second, so swapping them at construction changes what each
 * va method receives. Modes 0 to 4 call b, d, f, e and a. Any other mode calls va.c.
 */
package app.dispatch2;

import com.inmobi.media.va;

public final class VaStringPairRunner implements Runnable {
    public final int mode;
    public final String first;
    public final String second;
    public final va host;

    public VaStringPairRunner(va host, String first, String second, int mode) {
        this.mode = mode;
        this.host = host;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                va.b(this.host, this.first, this.second);
                return;
            case 1:
                va.d(this.host, this.first, this.second);
                return;
            case 2:
                va.f(this.host, this.first, this.second);
                return;
            case 3:
                va.e(this.host, this.first, this.second);
                return;
            case 4:
                va.a(this.host, this.first, this.second);
                return;
            default:
                va.c(this.host, this.first, this.second);
                return;
        }
    }
}
