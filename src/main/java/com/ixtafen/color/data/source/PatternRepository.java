/*
 * Shared PatternDataSource that forwards getPatterns to a local source.
 */
package com.ixtafen.color.data.source;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.local.PatternLocalDataSource;

import io.realm.Realm;

import java.util.List;

import rx.Observable;

public class PatternRepository implements PatternDataSource {
    private static PatternRepository INSTANCE;
    private PatternDataSource localDataSource;

    private PatternRepository() {
    }

    public static PatternRepository getInstance(Realm realm) {
        if (INSTANCE == null) {
            INSTANCE = new PatternRepository();
        }
        // The local source is fetched again with the given realm on each getInstance call, so the
        // latest realm is used.
        INSTANCE.localDataSource = PatternLocalDataSource.getInstance(realm);
        return INSTANCE;
    }

    @Override
    public Observable<List<Pattern>> getPatterns(int bookId) {
        return localDataSource.getPatterns(bookId);
    }

}
