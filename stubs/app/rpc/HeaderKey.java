// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc;

/** A metadata header name. */
public class HeaderKey {
    public final String name;

    public HeaderKey(String name) {
        this.name = name;
    }
}
