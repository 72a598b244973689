// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.rpc.internal;

/** The channel's event log (no members are called). */
public class ChannelLog {
}
