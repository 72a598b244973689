/*
 * A singleton PatternDataSource whose getPatterns returns null for every book id instead of an
 * Observable, so callers must not subscribe to its result.
 */
package com.ixtafen.color.data.source.remote;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.PatternDataSource;

import java.util.List;

import rx.Observable;

public class PatternRemoteDataSource implements PatternDataSource {
    private static PatternRemoteDataSource INSTANCE;

    private PatternRemoteDataSource() {
    }

    public static PatternRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PatternRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public Observable<List<Pattern>> getPatterns(int mainBookId) {
        return null;
    }
}
