// Stands in for the renamed gRPC channel handed to app.callstate.UnaryClientCall; the call casts it
// to transport.SessionHandler before sending.
package app.callstate;

public class Channel extends transport.SessionHandler {
}
