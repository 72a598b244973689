// Stand-in for gRPC stub internals: the stub kinds.
package stub;

public enum StubKind {
    BLOCKING, ASYNC, FUTURE
}
