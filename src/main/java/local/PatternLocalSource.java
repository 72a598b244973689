package local;

import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.reactive.Observable2;
import app.repository.PatternSource;
import logging.Logger2;
import observables.CachedSingle;

/**
 * Patterns of one book from the Realm passed to the latest getInstance call, as a stream that
 * emits a new list whenever the query's results change.
 */
public final class PatternLocalSource implements PatternSource {
    private static PatternLocalSource INSTANCE;
    private Realm realm;

    private PatternLocalSource() {
    }

    public static PatternLocalSource getInstance(Realm realm) {
        if (INSTANCE == null) {
            INSTANCE = new PatternLocalSource();
        }
        INSTANCE.realm = realm;
        return INSTANCE;
    }

    @Override
    public Observable2 getPatterns(int bookId) {
        RealmResults<Pattern> results = realm.where(Pattern.class).equalTo("bookId", bookId).findAllAsync();
        return Logger2.toObservable(results)
                .filter(r -> ((RealmResults<Pattern>) r).isLoaded())
                .flatMap(r -> {
                    List<Pattern> list = new ArrayList<>((RealmResults<Pattern>) r);
                    return new CachedSingle<>(list);
                });
    }
}
