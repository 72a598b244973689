// Stand-in for an HTTP client's server address: its URL scheme (ordinal 0 https, 1 http).
package app.session;

public class ServerConfig {
    public final Object scheme;

    public ServerConfig(Object scheme) {
        this.scheme = scheme;
    }
}
