// Stand-in for gRPC's TLS session info under a renamed name.
package app.rpc;

import javax.net.ssl.SSLSession;

public class SslInfo {
    public final SSLSession session;

    public SslInfo(SSLSession session) {
        this.session = session;
    }
}
