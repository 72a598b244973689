// Stands in for the Kotlin standard library's CoroutineContext (kotlin.coroutines) under the name
// the renaming build gave it: an indexed set of elements, looked up by key.
package coroutines.context;

import functions.LaunchCallback;

public interface FeedbackData {
    <E extends FeedbackController> E get(ArrayIteratorSource key);

    <R> R fold(R initial, LaunchCallback operation);

    FeedbackData plus(FeedbackData context);

    FeedbackData minusKey(ArrayIteratorSource key);
}
