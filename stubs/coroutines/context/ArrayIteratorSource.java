// Stands in for the Kotlin standard library's CoroutineContext.Key (kotlin.coroutines) under the
// name the renaming build gave it: the key an element is kept under.
package coroutines.context;

public interface ArrayIteratorSource {
}
