package app.repository;

import io.realm.RealmResults;

import util.functional.ResultFunction;

/**
 * A stream step of the home screen under one class (the renaming build merged them), chosen by
 * kind: 17 turns the loaded artist books into a book list stream.
 */
public final class PageMapper implements ResultFunction {
    public final int kind;

    public PageMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        return BookRepository.toBookStream((RealmResults) arg);
    }
}
