// Stands in for the Kotlin standard library's CoroutineContext.Element (kotlin.coroutines) under the
// name the renaming build gave it: a context that is one element, under its key.
package coroutines.context;

public interface FeedbackController extends FeedbackData {
    ArrayIteratorSource getKey();
}
