/*
 * Static helpers around r_2 and its track arrays. The with methods return the same object without
 * touching it, and extractTracks ignores the Uri and map and returns this$0.a().
 */
package media;

import android.net.Uri;

import com.adsurge.adn.I.n_2;
import com.adsurge.adn.x.r_2;

import java.util.Map;

public abstract class TrackUtil {
    public static r_2 withFlags(r_2 this$0, int i) {
        return this$0;
    }

    public static r_2 withListener(r_2 this$0, n_2.b_2 listener) {
        return this$0;
    }

    public static r_2 withEnabled(r_2 this$0, boolean i) {
        return this$0;
    }

    public static com.adsurge.adn.x.n_2[] extractTracks(r_2 this$0, Uri i, Map map) {
        return this$0.a();
    }

    /**
     * Allocates a new zero-length array on each call.
     */
    public static com.adsurge.adn.x.n_2[] emptyTracks() {
        return new com.adsurge.adn.x.n_2[0];
    }
}
