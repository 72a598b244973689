/*
 * Provides a single shared PatternSource that forwards getPatterns to a PatternLocalSource. Each
 * call to getInstance points that delegate at the local source for the Realm it is given.
 */
package app.repository;

import io.realm.Realm;

import app.reactive.Observable2;
import local.PatternLocalSource;

public final class LocalPatternSource implements PatternSource {
    private static LocalPatternSource INSTANCE;
    private PatternSource localDataSource;

    private LocalPatternSource() {
    }

    public static LocalPatternSource getInstance(Realm realm) {
        if (INSTANCE == null) {
            INSTANCE = new LocalPatternSource();
        }
        // Runs on every getInstance call, so the delegate always follows the Realm passed most
        // recently.
        INSTANCE.localDataSource = PatternLocalSource.getInstance(realm);
        return INSTANCE;
    }

    @Override
    public Observable2 getPatterns(int i) {
        return this.localDataSource.getPatterns(i);
    }
}
