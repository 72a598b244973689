// Stand-in for AndroidX Media3's ExtractorsFactory default methods under their renamed holder `c`:
// the Uri overload asks the factory's own list; the two setters change nothing and return the factory.
package androidx.media3.extractor;

import android.net.Uri;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public final class c {
    public static Extractor[] a(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }

    public static ExtractorsFactory b(ExtractorsFactory factory, boolean enabled) {
        return factory;
    }

    public static ExtractorsFactory c(ExtractorsFactory factory, SubtitleParser.Factory parserFactory) {
        return factory;
    }
}
