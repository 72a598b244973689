package operators;

import app.reactive.AbstractSubscriber;
import app.reactive.Observable2;

/** Shared streams: observable emits nothing and completes at once (Observable.empty()). */
public final class ObservableDefaults {
    public static final Observable2 observable = Observable2.create(o -> ((AbstractSubscriber) o).onCompleted());
}
