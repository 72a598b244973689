// Stand-in setting for the app's servers: points every base URL and host the code names at the
// local server (LocalServer) on loopback, so that no run reaches an outside host.
package localserver;

public final class Hosts {
    /** System property with the local server's base URL, e.g. "http://127.0.0.1:8080/". */
    public static final String PROPERTY = "app.server";

    private Hosts() {
    }

    /** The base URL of the server all hosts point at; starts the in-process server when unset. */
    public static String base() {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            base = LocalServer.start();
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /**
     * Maps a URL as written in the code ("https://host/path?query") to the same path under the
     * local server, keeping the host as the first path segment: "http://127.0.0.1:port/host/path?query".
     */
    public static String url(String url) {
        int scheme = url.indexOf("://");
        String rest = scheme < 0 ? url : url.substring(scheme + 3);
        return base() + rest;
    }
}
