/*
 * Provides a Realm-backed stream of the patterns for one book through a process-wide singleton.
 * Every call to getInstance replaces the Realm it queries with the one passed in, so getPatterns
 * always uses the most recently supplied instance and must run on that instance's thread.
 */
package com.ixtafen.color.data.source.local;

import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.PatternDataSource;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PatternLocalDataSource implements PatternDataSource {

    private static PatternLocalDataSource INSTANCE;

    private Realm realm;

    private PatternLocalDataSource() {}

    /**
     * Rebinds the shared instance to the given Realm on every call, including calls after the
     * first.
     */
    public static PatternLocalDataSource getInstance(Realm realm) {
        if (INSTANCE == null) {
            INSTANCE = new PatternLocalDataSource();
        }
        INSTANCE.setRealm(realm);
        return INSTANCE;
    }

    @Override
    public Observable<List<Pattern>> getPatterns(int bookId){
        // The async query emits once before loading and again on each Realm change; the filter
        // drops the unloaded emission. Each loaded result is copied into a new ArrayList of
        // managed Pattern objects, so the stream re-emits whenever patterns change.
        return realm.where(Pattern.class)
                .equalTo("bookId", bookId)
                .findAllAsync()
                .asObservable()
                .filter(new Func1<RealmResults<Pattern>, Boolean>() {
                    @Override
                    public Boolean call(RealmResults<Pattern> patterns) {
                        return patterns.isLoaded();
                    }
                })
                .concatMap(new Func1<RealmResults<Pattern>, Observable<List<Pattern>>>() {
                    @Override
                    public Observable<List<Pattern>> call(RealmResults<Pattern> patterns) {
                        List<Pattern> list = new ArrayList<>();
                        list.clear();
                        for (Pattern pattern : patterns) {
                            list.add(pattern);
                        }

                        return Observable.just(list);
                    }
                });
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
