// Stand-in for Guava's InternalFutureFailureAccess under a renamed name.
package app.futureaccess;

public interface ExposedFailure {
}
