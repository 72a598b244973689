// Stand-in for AndroidX Media3's ExtractorsFactory (media3-extractor is not in this build): the
// factory's members that its implementers override.
package androidx.media3.extractor;

import android.net.Uri;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public interface ExtractorsFactory {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map responseHeaders);

    ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory);

    ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean enabled);
}
