/*
 * Checks two things through the default Realm under Robolectric. The first test stores four books
 * and reads back a filtered query sorted in descending order. The second test watches a live
 * results list while a record is added asynchronously and then removed synchronously. setUp opens
 * the instance before each test, and both tests write through it. The main looper is idled after
 * each write so the async transaction finishes and the change listener hears of it.
 */
package com.ixtafen.color.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtafen.color.RealmTransactionAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.NotificationRecord;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class RealmStoreTest {
    private Realm realm;

    @Before
    public void setUp() {
        realm = Realm.getDefaultInstance();
    }

    private static Book book(int id, int version, long createdAt) {
        Book b = new Book();
        b.setId(id);
        b.setVersion(version);
        b.setCreatedAt(createdAt);
        return b;
    }

    @Test
    public void equalToWithValueFirstAndDescendingSort() {
        realm.beginTransaction();
        // Version 7 keeps books 1 (100), 2 (300) and 4 (200) and drops book 3. Descending
        // createdAt then orders them 2, 4, 1.
        realm.copyToRealm(List.of(book(1, 7, 100), book(2, 7, 300), book(3, 8, 200), book(4, 7, 200)));
        realm.commitTransaction();

        RealmResults<Book> found = realm.where(Book.class).equalTo("version", 7).sort("createdAt", Sort.DESCENDING).findAll();

        List<Integer> ids = new ArrayList<>();
        for (Book b : found) {
            ids.add(b.getId());
        }
        assertEquals(List.of(2, 4, 1), ids);
    }

    @Test
    public void asyncInsertAndDeleteReachTheListListener() {
        RealmResults<NotificationRecord> list = realm.where(NotificationRecord.class).findAll();
        List<Integer> sizes = new ArrayList<>();
        // Records the list's size on each change notification, so the sizes list holds one entry
        // per delivered change.
        list.addChangeListener(r -> sizes.add(r.size()));
        HashMap<String, String> message = new HashMap<>();
        message.put("uid", "u1");
        message.put("type", "3");

        // The asserted sizes show the action with 0 adding the record and the action with 3
        // removing list.get(0).
        realm.executeTransactionAsync(new RealmTransactionAction(NotificationRecord.fromMap(message), 0), null, null);
        // Lets the async write commit and its notification arrive before list.get(0) is read on
        // the next line.
        shadowOf(Looper.getMainLooper()).idle();
        realm.executeTransaction(new RealmTransactionAction(list.get(0), 3));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(1, 0), sizes);
    }
}
