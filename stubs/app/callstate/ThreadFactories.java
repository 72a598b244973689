// Stand-in for gRPC's GrpcUtil under a renamed name: an authority as a URI.
package app.callstate;

import java.net.URI;
import java.net.URISyntaxException;

public final class ThreadFactories {
    public static URI parseAuthority(String authority) {
        try {
            return new URI(null, authority, null, null, null);
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid authority: " + authority, e);
        }
    }
}
