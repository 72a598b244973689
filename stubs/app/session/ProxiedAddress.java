// Stand-in for gRPC's HttpConnectProxiedSocketAddress under a renamed name.
package app.session;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

public class ProxiedAddress {
    public SocketAddress proxyAddress;
    public InetSocketAddress targetAddress;
    public String username;
    public String password;
}
