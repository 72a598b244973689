// Stand-in for Firebase Database's web-socket exception (tubesock WebSocketException) under a renamed name.
package R4;

public class f extends RuntimeException {
    public f(String message) {
        super(message);
    }
}
