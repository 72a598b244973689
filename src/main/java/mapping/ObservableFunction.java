package mapping;

import app.reactive.Observable2;
import util.functional.ResultFunction;

/**
 * A function that gives the same stream whatever it is applied to; kind 16 is the stream a failed
 * search suggestion request resumes with (see SortedOperator kind 2).
 */
public final class ObservableFunction implements ResultFunction {
    public final Observable2 observable;
    public final int kind;

    public ObservableFunction(Observable2 observable, int kind) {
        this.observable = observable;
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        return observable;
    }
}
