// Stand-in for Jetpack Compose's MutableState: a value holder that can be read and set.
package androidx.compose.runtime;

public interface MutableState<T> {
    T getValue();

    void setValue(T value);
}
