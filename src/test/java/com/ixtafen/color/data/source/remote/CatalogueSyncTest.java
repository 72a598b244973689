/*
 * Subscribes to the remote source selector's getAll stream and collects every emission and error
 * in lists. It then checks the first emission's HomeData and the books and pictures it left in the
 * default Realm. The assertions run straight after subscribe, so the test relies on the stream
 * emitting before subscribe returns. If it did not, got.get(0) would find an empty list.
 */
package com.ixtafen.color.data.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.HomeData;
import app.reactive.AbstractSubscriber;
import app.repository.BookStore;
import app.repository.RemoteSourceSelector;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CatalogueSyncTest {

    /** The catalogue from the local server lands in Realm with each picture's access flag. */
    @Test
    public void catalogueSyncLandsTheSamplePicturesInRealm() {
        List<Object> got = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        RemoteSourceSelector.getInstance().getAll().subscribe(new AbstractSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                got.add(o);
            }

            @Override
            public void onError(Throwable e) {
                errors.add(e);
            }

            @Override
            public void onCompleted() {
            }
        });
        // Comparing with an empty list puts any caught error into the failure message.
        assertEquals(List.of(), errors);
        // The first emission is expected to be the home catalogue.
        HomeData data = (HomeData) got.get(0);
        assertEquals("sample-circle", data.pages.get(0).getName());

        Realm realm = Realm.getDefaultInstance();
        Book book = realm.where(Book.class).equalTo("id", 100001).findFirst();
        assertEquals("Shapes", book.getName());
        assertTrue(BookStore.getInstance().isNewBook(100001));
        assertEquals(1, flag(realm, "sample-house"));
        assertEquals(2, flag(realm, "sample-flower"));
        assertEquals(4, flag(realm, "sample-circle"));
    }

    /**
     * Looks a picture up by name and returns its access flag. assertNotNull uses the name as its
     * message, so a missing picture is reported by name rather than as a null dereference.
     */
    private static long flag(Realm realm, String name) {
        Pattern p = realm.where(Pattern.class).equalTo("name", name).findFirst();
        assertNotNull(name, p);
        return p.getAccessFlag();
    }
}
