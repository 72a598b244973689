// Stand-in for a renamed future type (Guava's ListenableFuture as WorkManager hands it on): a future value.
package futures;

public interface PendingFuture extends java.util.concurrent.Future<Object> {
}
