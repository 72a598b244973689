// Stand-in for Guava's trusted future under a renamed name.
package app.futures;

public class InternalFuture extends BaseFuture {
}
