// Stand-in for gRPC's channel internals under a renamed name (DispatchTask runs its tasks).
package app.tracing;

/** The current tracer (PerfMark-style); begin marks a task start. */
public final class Tracing {
    public static Tracer current = new Tracer();

    private Tracing() {
    }

    public static void begin() {
    }
}
