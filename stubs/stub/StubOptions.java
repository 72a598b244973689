// Stand-in for gRPC stub internals: the stub-type call option key.
package stub;

public final class StubOptions {
    public static final Object STUB_TYPE = "internal-stub-type";
}
