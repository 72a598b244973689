// Stands in for the renamed gRPC transport holder (the channel's transport that sends a GET
// request's headers and body) used by app.callstate.UnaryClientCall.close().
package transport;

public class SessionHandler {
    public Transport transport = new Transport();

    /** Keeps what was sent: no network is reached. */
    public static class Transport {
        public rpc.Headers headers;
        public byte[] body;

        public void send(rpc.Headers headers, byte[] body) {
            this.headers = headers;
            this.body = body;
        }
    }
}
