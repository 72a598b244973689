// Stand-in for Firebase Storage's Uri helper under a renamed name: parses a storage location.
package uriutil;

import android.net.Uri;

public final class UriUtils {
    private UriUtils() {
    }

    public static Uri parse(String location) {
        return location == null ? null : Uri.parse(location);
    }
}
