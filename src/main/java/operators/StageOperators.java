package operators;

import app.reactive.AbstractSubscriber;
import util.functional.ResultFunction;

/**
 * The two stages of the search box stream, for Observable2.lift: QUERY_STAGE passes the queries
 * that reach the remote suggestion search, RESULT_STAGE the results that reach the list. Both pass
 * each item and the terminal events on unchanged.
 */
public final class StageOperators implements ResultFunction {
    public static final StageOperators QUERY_STAGE = new StageOperators();
    public static final StageOperators RESULT_STAGE = new StageOperators();

    @Override
    public Object apply(Object arg) {
        AbstractSubscriber child = (AbstractSubscriber) arg;
        return new AbstractSubscriber(child, true) {
            @Override
            public void onNext(Object t) {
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
