package operators;

import app.reactive.AbstractSubscriber;
import app.reactive.Observable2;
import util.functional.ResultFunction;
import util.functional.SingleArgAction;

/**
 * OnSubscribe for Observable2.unsafeCreate: maps each item of the source; a mapping that gives an
 * Observable2 has that stream's items emitted in its place, any other result is emitted as it is.
 * prefetch is how many source items may wait (the source here emits one at a time).
 */
public final class MappingOnSubscribe implements SingleArgAction {
    public final Observable2 source;
    public final ResultFunction mapper;
    public final int prefetch;

    public MappingOnSubscribe(Observable2 source, ResultFunction mapper, int prefetch) {
        this.source = source;
        this.mapper = mapper;
        this.prefetch = prefetch;
    }

    @Override
    public void call(Object arg) {
        AbstractSubscriber child = (AbstractSubscriber) arg;
        Observable2 mapped = source.flatMap(item -> {
            Object result = mapper.apply(item);
            return result instanceof Observable2 ? result : Observable2.just(result);
        });
        mapped.unsafeSubscribe(child);
    }
}
