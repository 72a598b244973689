/*
 * Serves two unrelated uses, fixed by which constructor built the instance. The Hc constructor
 * sets mode 0, and each InMobiNative argument is then forwarded with the flag to Hc.a. The
 * StringBuilder constructor sets mode 1, and each call then appends one encoded byte to the
 * builder.
 */
package app.dispatch2;

import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hc;

import kotlin.jvm.functions.Function1;

import app.codec.UrlCodec;

import kotlin.Unit;

public final class HcStringBuilderFunction implements Function1 {
    public final int mode;
    /**
     * Holds either an Hc or a StringBuilder. The constructor that fills it also fixes mode, so the
     * cast in invoke matches the stored type.
     */
    public final Object holder;
    public final boolean flag;

    public HcStringBuilderFunction(StringBuilder holder, boolean flag) {
        this.mode = 1;
        this.holder = holder;
        this.flag = flag;
    }

    public HcStringBuilderFunction(boolean flag, Hc target) {
        mode = 0;
        this.flag = flag;
        this.holder = target;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.mode) {
            case 0 -> {
                yield Hc.a(this.flag, (Hc) this.holder, (InMobiNative) obj);
            }
            default -> {
                Byte b = (Byte) obj;
                byte byteValue = b;
                boolean contains = UrlCodec.unreserved.contains(b);
                StringBuilder result = (StringBuilder) this.holder;
                // Bytes in the unreserved or safe sets are appended as their own character. A
                // space (byte 32) becomes '+' only when flag is true. With flag false, a space not
                // in either set goes through UrlCodec.encodeByte like any other byte.
                if (contains || UrlCodec.safe.contains(b)) {
                    result.append((char) byteValue);
                } else if (this.flag && byteValue == 32) {
                    result.append('+');
                } else {
                    result.append(UrlCodec.encodeByte(byteValue));
                }
                yield Unit.INSTANCE;
            }
        };
    }
}
