// Stands in for the merged-lambda class the renaming build put here; kind 29 is Firebase Messaging's
// data-collection event handler, which does nothing here (no event is published).
package com.google.android.exoplayer2.extractor.flac;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }
}
