// Stand-in for Firebase Crashlytics' HTTP GET request under its renamed name: the URL, query and headers; nothing leaves the machine, so executing it fails.
package http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public final String url;
    public final Map queryParams;
    public final HashMap headers = new HashMap();

    public HttpRequest(String url, Map queryParams) {
        this.url = url;
        this.queryParams = queryParams;
    }

    public Response execute() throws IOException {
        throw new IOException("no network for " + url);
    }

    public static class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }
}
