// Stand-in for RxJava's just-one-value source (ScalarSynchronousObservable) under its renamed name:
// keeps the one value it emits.
package streams;

public final class SingleValueSource {
    public final Object value;

    public SingleValueSource(Object value) {
        this.value = value;
    }
}
