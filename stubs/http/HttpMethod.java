// Stand-in for Ktor's HttpMethod under its renamed name: a method by its name (only HEAD is named by the callers).
package http;

public final class HttpMethod {
    public static final HttpMethod HEAD = new HttpMethod("HEAD");

    public final String value;

    public HttpMethod(String value) {
        this.value = value;
    }
}
