/*
 * Passes an item on only when it differs from the item passed just before it, using equals, with
 * two nulls counted as equal. Repeats that are not next to each other still pass, so 1, 1, 2, 1
 * gives 1, 2, 1. Errors and completion pass unchanged.
 */
package operators;

import app.reactive.AbstractSubscriber;
import util.functional.ResultFunction;

/** Stream operator for Observable2.lift that drops an item equal to the one passed just before it. */
public final class DistinctOperator implements ResultFunction {
    @Override
    public Object apply(Object arg) {
        AbstractSubscriber child = (AbstractSubscriber) arg;
        return new AbstractSubscriber(child, true) {
            // Set on the first item, so a null first item is still passed and not taken as a
            // repeat.
            boolean hasLast;
            Object last;

            @Override
            public void onNext(Object t) {
                if (hasLast && (last == null ? t == null : last.equals(t))) {
                    return;
                }
                hasLast = true;
                last = t;
                child.onNext(t);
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
