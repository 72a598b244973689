/*
 * Drops null items and passes all others to the child, with errors and completion passed
 * unchanged. It keeps no state, so the one shared INSTANCE can serve any number of subscriptions.
 */
package operators;

import app.reactive.AbstractSubscriber;
import util.functional.ResultFunction;

/** Stream operator for Observable2.lift that passes every item on except null. */
public final class FilterOperator implements ResultFunction {
    public static final FilterOperator INSTANCE = new FilterOperator();

    @Override
    public Object apply(Object arg) {
        AbstractSubscriber child = (AbstractSubscriber) arg;
        return new AbstractSubscriber(child, true) {
            @Override
            public void onNext(Object t) {
                // For example, a, null, b reaches the child as a, b.
                if (t != null) {
                    child.onNext(t);
                }
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onCompleted() {
                child.onCompleted();
            }
        };
    }
}
