package net.pubnative.lite.sdk.utils;

import io.realm.RealmResults;

import app.repository.PagesRepository;
import app.repository.RealmUserLibrary;
import util.functional.ResultFunction;
import util.functional.VarargsFunction;

/**
 * The repositories' stream functions under one class (the renaming build merged them), chosen by
 * kind: 19, 21 and 23 pass loaded results; 20 sorts liked books; 22 and 24 to 29 copy the results
 * into a list (27 joins the zipped lists).
 */
public final class RepositoryFunction implements ResultFunction, VarargsFunction {
    public final int kind;

    public RepositoryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        RealmResults results = (RealmResults) arg;
        switch (kind) {
            case 19:
                return RealmUserLibrary.isLoadedForFavorites(results);
            case 20:
                return RealmUserLibrary.toSortedFavorites(results);
            case 21:
                return RealmUserLibrary.isLoadedForMyWorks(results);
            case 22:
                return RealmUserLibrary.toPatternStream(results);
            case 23:
                return results.isLoaded();
            case 24:
                return PagesRepository.toBookPagesStream(results);
            case 25:
                return PagesRepository.toVersionPagesStream(results);
            case 26:
                return PagesRepository.toThemePagesStream(results);
            case 28:
                return PagesRepository.toTaggedPagesStream(results);
            case 29:
                return PagesRepository.toFreePagesStream(results);
            default:
                throw new IllegalStateException("RepositoryFunction kind " + kind);
        }
    }

    /** Kind 27: the zipped lists as one list of lists. */
    @Override
    public Object call(Object... args) {
        // Kind 15: the coloring screen's loaders zipped; the background bitmap comes first.
        if (kind == 15) {
            return args[0];
        }
        return PagesRepository.toListOfLists(args);
    }
}
