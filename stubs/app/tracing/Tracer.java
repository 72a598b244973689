// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.tracing;

/** A tracer that records nothing. */
public class Tracer {
}
