package app.repository;

import java.util.List;

import io.realm.RealmResults;

import util.functional.BinaryFunction;
import util.functional.ResultFunction;

/**
 * BookRepository's stream steps by kind: 0 keeps loaded book results, 1 turns them into a book
 * list stream, 2 combines books and pages into one bundle.
 */
public final class FeedbackData implements ResultFunction, BinaryFunction {
    public final int kind;

    public FeedbackData(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        switch (kind) {
            case 0:
                return BookRepository.isBookListLoaded((RealmResults) arg);
            default:
                return BookRepository.toBookStream((RealmResults) arg);
        }
    }

    @Override
    public Object combine(Object books, Object pages) {
        return BookRepository.combinePagesAndBooks((List) books, (List) pages);
    }
}
