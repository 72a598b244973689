/*
 * A consumer that appends each CuesWithTiming it receives to a shared ListBuilder, serving two
 * Consumer interfaces at once. Mode b picks the cast: 0 expects the androidx.media3 type and any
 * other value expects the io.bidmachine type, so a mismatched object throws ClassCastException.
 */
package androidx.media3.extractor.text;

import collections.ListBuilder;

import androidx.media3.common.util.Consumer;

public final class a_2 implements Consumer, io.bidmachine.media3.common.util.Consumer {
    public final int b;
    public final ListBuilder c;

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.b) {
            case 0:
                CuesWithTiming cuesWithTiming = (CuesWithTiming) obj;
                this.c.add(cuesWithTiming);
                return;
            default:
                io.bidmachine.media3.extractor.text.CuesWithTiming cuesWithTiming2 = (io.bidmachine.media3.extractor.text.CuesWithTiming) obj;
                this.c.add(cuesWithTiming2);
                return;
        }
    }

    public a_2(ListBuilder builder, int i) {
        this.b = i;
        this.c = builder;
    }
}
