// Stand-in for Kotlin's CoroutineContext.Key under a renamed name.
package d8;

public interface h {
}
