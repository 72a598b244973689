/*
 * Tests of book screens built on one book, 904, stored in Realm with two pictures whose access
 * flags are 1 and 2. BookActivity, ReleaseBookActivity and the library tab's BookFragment are each
 * opened on it, and the shown helper reads back each listed picture with its lock badge, tapping
 * one by name when asked. Further tests cover a book absent from Realm, two book switches in a
 * row, and an artist opened from the library.
 */
package com.ixtafen.color.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.ReleaseBookActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import start.ProgramStart;

/** A book opens with its pictures (the locked one marked) and a free one opens for coloring; a released book lists its pictures,
 * and so does a book the library shows on top of itself; a ticket unlocks a released book's picture. */
@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {
    private Book book;

    @Before
    public void storeABookOfTwoPictures() throws Exception {
        ProgramStart.startProviders();
        book = new Book();
        book.setId(904);
        book.setName("Garden");
        book.setSeriesId(904);
        book.setCoverUri("file:///garden.webp");
        book.setBgUri("file:///garden-bg.webp");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(book);
        // Flag 1 and flag 2 give one picture of each kind; the asserts show flag 1 listed without
        // the badge in BookActivity and flag 2 with it.
        for (int flag = 1; flag <= 2; flag++) {
            Pattern pattern = new Pattern();
            pattern.setUid("book-test-" + flag);
            pattern.setName("garden-" + flag);
            pattern.setBookId(904);
            pattern.setThumbUri("file:///garden-" + flag + ".webp");
            pattern.setAccessFlag(flag);
            pattern.setRatio(1);
            realm.copyToRealm(pattern);
        }
        realm.commitTransaction();
    }

    @Test
    public void bookListsItsPicturesAndAFreeOneOpensForColoring() throws Exception {
        // Here the book is passed by its id, 904, which must already be in Realm.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class).putExtra("key_book", 904);
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        List<String> shown = shown(activity, activity.findViewById(R.id.recyclerView), "garden-1");
        assertEquals(List.of("garden-1", "garden-2 locked"), shown);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        // Tapping the free picture opens the coloring screen.
        assertEquals("com.ixtafen.color.color.ColorActivity", next.getComponent().getClassName());
    }

    @Test
    public void bookMissingFromTheDatabaseClosesTheScreen() {
        Book missing = new Book();
        missing.setId(905);
        missing.setName("Gone");
        // 905 is never stored, so passing the object itself is not enough and the screen finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class).putExtra("key_book", missing);
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchingBooksTwiceKeepsTheLikeOfTheMiddleOne() {
        Book liked = new Book();
        liked.setId(906);
        liked.setName("Liked");
        liked.setLike(true);
        Book other = new Book();
        other.setId(907);
        other.setName("Other");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(liked);
        realm.copyToRealmOrUpdate(other);
        realm.commitTransaction();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class).putExtra("key_book", 904);
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        // Two results with request code 1000 switch from 904 to the liked book and then on to
        // another one.
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("EXTRA_DATA", liked));
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("EXTRA_DATA", other));
        ShadowLooper.idleMainLooper();
        // The like of the book that was shown in between must survive the second switch.
        assertTrue(Realm.getDefaultInstance().where(Book.class).equalTo("id", 906).findFirst().isLike());
    }

    @Test
    public void releasedBookListsItsPictures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseBookActivity.class).putExtra("ARG_DATA", book);
        ReleaseBookActivity activity = Robolectric.buildActivity(ReleaseBookActivity.class, intent).setup().get();
        // A book that is not free shows each picture locked there, the free one too.
        assertEquals(List.of("garden-1 locked", "garden-2 locked"), shown(activity, activity.findViewById(R.id.recyclerView), null));
        // A ticket spent there unlocks the tapped picture.
        shown(activity, activity.findViewById(R.id.recyclerView), "garden-2");
        ShadowLooper.idleMainLooper();
        // Idling shows the popup; confirming it spends the ticket for the tapped picture.
        com.ixtafen.color.CommentActivityTest.press(activity.getFragmentManager().findFragmentByTag("popup").getView().findViewById(R.id.popup_ok));
        assertEquals(List.of("garden-1 locked", "garden-2"), shown(activity, activity.findViewById(R.id.recyclerView), null));
    }

    @Test
    public void bookReturnedToTheLibraryOpensOnTopWithItsPictures() throws Exception {
        com.ixtafen.color.MainActivity activity = Robolectric.buildActivity(com.ixtafen.color.MainActivity.class).setup().get();
        // Tab 1 is the library, and it must have settled before it receives the result.
        activity.selectTab(1, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A result carrying the book pushes a BookFragment on top of the library.
        activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)
                .onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("EXTRA_DATA", book));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BookFragment fragment = null;
        // Keeps the last BookFragment found; the assert after the loop fails if there is none.
        for (android.app.Fragment shown : activity.getFragmentManager().getFragments()) {
            if (shown instanceof BookFragment) fragment = (BookFragment) shown;
        }
        assertEquals(List.of("garden-1", "garden-2 locked"), shown(activity, fragment.getView().findViewById(R.id.recyclerView), null));
    }

    /** The pictures the list shows, each with " locked" when it wears the VIP badge; the named one is tapped. */
    private static List<String> shown(Activity activity, RecyclerView list, String tap) {
        // Five one-second idles let the list and its image loads settle before the rows are read.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            BookAdapter$ViewHolder holder = (BookAdapter$ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // The image controller's text includes the thumbnail URI, and the regex keeps only its
            // garden-N part; text with no match stays whole.
            String picture = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) holder.im).getController()).replaceAll("(?s).*(garden-\\d).*", "$1");
            // With tap null no row matches, so the list is only read.
            if (picture.equals(tap)) {
                holder.itemView.performClick();
            }
            shown.add(picture + (holder.vipBadge.getVisibility() == View.VISIBLE ? " locked" : ""));
        }
        // Sorted, so the result does not depend on the order in which rows were laid out.
        Collections.sort(shown);
        return shown;
    }

    @Test
    public void artistOpensOnTopOfTheLibrary() {
        com.ixtafen.color.MainActivity activity = Robolectric.buildActivity(com.ixtafen.color.MainActivity.class).setup().get();
        com.ixtafen.color.data.Artist artist = new com.ixtafen.color.data.Artist("Ann", "Gardens", android.net.Uri.parse("file:///ann.webp"), android.net.Uri.parse("file:///ann-intro.webp"));
        // Opening an artist from the library must leave a resumed BookFragment in the container.
        new app.listeners.NavigationRunnable(8, activity.getFragmentManager(), artist).run();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((BookFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)).isResumed());
    }
}
