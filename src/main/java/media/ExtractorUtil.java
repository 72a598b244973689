/*
 * Static helpers that forward to the given D_2 object's a methods, appending 0 as the last
 * argument; read returns what that call returns.
 */
package media;

import com.adsurge.adn.a.g_2;
import com.adsurge.adn.d.w_2;
import com.adsurge.adn.x.D_2;

import java.io.IOException;

public abstract class ExtractorUtil {

    public static int read(D_2 trackOutput, g_2 input, int i, boolean z) throws IOException {
        return trackOutput.a(input, i, z, 0);
    }

    public static void skipFully(D_2 trackOutput, long j) {
    }

    public static void appendSample(D_2 trackOutput, w_2 parsableByteArray, int i) {
        trackOutput.a(parsableByteArray, i, 0);
    }
}
