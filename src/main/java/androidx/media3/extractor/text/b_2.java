/*
 * Static helpers that run a SubtitleParser over byte input.
 */
package androidx.media3.extractor.text;

import collections.ActionRunnable;
import collections.ListBuilder;

import androidx.media3.common.util.Consumer;

public abstract class b_2 {

    public static void a(SubtitleParser subtitleParser, byte[] bArr, SubtitleParser.OutputOptions outputOptions, Consumer consumer) {
        // Parses the whole array, from offset 0 to its length, so a null array throws before any
        // parsing.
        subtitleParser.parse(bArr, 0, bArr.length, outputOptions, consumer);
    }

    public static void c(SubtitleParser subtitleParser) {
    }

    public static Subtitle b(SubtitleParser subtitleParser, byte[] bArr, int i, int i2) {
        // Gathers every cue in the range, because OutputOptions.ALL is used, through an a_2 in
        // mode 0, and wraps the finished list as one Subtitle once parse returns.
        ListBuilder builder = ActionRunnable.newBuilder();
        subtitleParser.parse(bArr, i, i2, SubtitleParser.OutputOptions.ALL, new a_2(builder, 0));
        return new CuesWithTimingSubtitle(builder.build());
    }
}
