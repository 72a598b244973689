/*
 * Fills a Realm store, subscribes to one book's patterns and records each emitted list as pattern
 * names, idling the main looper after each change so notifications are delivered.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtafen.color.data.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.reactive.AbstractSubscriber;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class LocalPatternSourceTest {

    /**
     * The name doubles as the uid, so each pattern in a test needs a distinct name.
     */
    private static Pattern pattern(String name, int bookId) {
        Pattern p = new Pattern();
        p.setUid(name);
        p.setName(name);
        p.setBookId(bookId);
        return p;
    }

    /** A book's patterns arrive once loaded, and again when a pattern joins the book. */
    @Test
    public void bookPatternsFollowTheStore() {
        Realm realm = Realm.getDefaultInstance();
        // Pattern b belongs to book 8, so it must never appear in the lists for book 7.
        realm.executeTransaction(r -> r.copyToRealm(List.of(pattern("a", 7), pattern("b", 8))));
        List<List<String>> seen = new ArrayList<>();
        AbstractSubscriber<List<Pattern>> s = LocalPatternSource.getInstance(realm).getPatterns(7)
                .subscribe(new AbstractSubscriber<List<Pattern>>() {
                    @Override
                    public void onNext(List<Pattern> list) {
                        List<String> names = new ArrayList<>();
                        for (Pattern p : list) {
                            names.add(p.getName());
                        }
                        seen.add(names);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error fails the test rather than being ignored.
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        realm.executeTransaction(r -> r.copyToRealm(pattern("c", 7)));
        shadowOf(Looper.getMainLooper()).idle();
        // After unsubscribing, adding d to book 7 must not produce a third list.
        s.unsubscribe();
        realm.executeTransaction(r -> r.copyToRealm(pattern("d", 7)));
        shadowOf(Looper.getMainLooper()).idle();
        // The expected value also fixes the order: one list at load and one after c is added, with
        // names in the order a then c.
        assertEquals(List.of(List.of("a"), List.of("a", "c")), seen);
    }
}
