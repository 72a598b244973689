package observables;

import app.reactive.AbstractSubscriber;
import app.reactive.Observable2;

/**
 * A stream of one value, given to each subscriber followed by completion (RxJava's just).
 */
public final class CachedSingle<T> extends Observable2<T> {
    public final T value;

    public CachedSingle(T value) {
        super(o -> {
            AbstractSubscriber<T> s = (AbstractSubscriber<T>) o;
            if (!s.isUnsubscribed()) {
                s.onNext(value);
                s.onCompleted();
            }
        });
        this.value = value;
    }
}
