/*
 * Fills the shared Realm store with patterns and books under test tags, opens SeriesActivity on
 * one tag, and reads its SeriesFragment's list or adapter. Looper time is advanced by hand so that
 * the list loads and binds before it is read. Picture rows are told apart by their images'
 * controllers and VIP badges, and other rows by view type. The first, third and fourth tests
 * delete their rows before asserting, so a failed assert still leaves the store without them.
 */
package com.ixtafen.color.series;

import static com.ixtafen.color.CommentActivityTest.press;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import start.ProgramStart;

/** A series opened from the search (its tag) lists its pictures, the locked ones marked; a free one opens. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @Test
    public void seriesListsThePicturesOfItsTagWithTheLockedOnesMarked() throws Exception {
        ProgramStart.startProviders();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Flags 1 and 2 give one free and one locked picture under the same tag and book.
        for (int flag = 1; flag <= 2; flag++) {
            Pattern pattern = new Pattern();
            pattern.setUid("series-test-" + flag);
            pattern.setName("series-star-" + flag);
            pattern.setBookId(1000000);
            pattern.setTags("Ocean");
            pattern.setThumbUri("file:///series-star-" + flag + ".webp");
            pattern.setAccessFlag(flag);
            pattern.setRatio(1);
            realm.copyToRealm(pattern);
        }
        realm.commitTransaction();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class)
                .putExtra("tag", "Ocean").putExtra("seriesName", "Ocean");
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        // Five seconds of looper time, one second at a time, let the list load and bind.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        SeriesFragment fragment = (SeriesFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Each picture of the tag is shown; the locked one (flag 2) wears the VIP badge, the free one not.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            SeriesAdapter$ViewHolder holder = (SeriesAdapter$ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // Rows without an image give an empty string; for picture rows, the controller's text
            // is searched for the thumb name.
            String picture = holder.im == null ? "" : String.valueOf(holder.im.getController());
            if (picture.contains("series-star-1")) {
                // This click on the free picture starts the screen that is read at the end.
                holder.im.performClick();
            }
            if (picture.contains("series-star-")) {
                // replaceAll keeps only series-star-N from the controller text, giving for example
                // series-star-2 locked when that row's badge shows.
                shown.add(picture.replaceAll(".*(series-star-\\d).*", "$1") + (holder.vipBadge.getVisibility() == android.view.View.VISIBLE ? " locked" : ""));
            }
        }
        // The store outlives the test: its pictures go, for the tests that follow.
        realm.beginTransaction();
        // Deletes every row whose name starts with series-star-, which includes both test
        // pictures.
        realm.where(Pattern.class).beginsWith("name", "series-star-").findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // Sorted so that the check does not depend on the order in which rows were laid out.
        java.util.Collections.sort(shown);
        assertEquals(List.of("series-star-1", "series-star-2 locked"), shown);
        // A free picture opens for coloring.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixtafen.color.color.ColorActivity", next.getComponent().getClassName());
    }

    /** A picture locked for a video (flag 4) unlocks after the rewarded video the dialog offers, and opens. */
    @Test
    public void aLockedPictureUnlocksAfterARewardedVideoAndOpens() throws Exception {
        ProgramStart.startProviders();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Pattern pattern = new Pattern();
        pattern.setUid("series-video");
        pattern.setName("series-video");
        pattern.setBookId(1000000);
        pattern.setTags("Reef");
        pattern.setThumbUri("file:///series-video.webp");
        pattern.setAccessFlag(4);
        pattern.setRatio(1);
        realm.copyToRealm(pattern);
        realm.commitTransaction();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class).putExtra("tag", "Reef");
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        // The screen starts the ad layer; its rewarded video loads.
        for (int i = 0; i < 300 && !config.RemoteConfig.hasVideoAd("pause"); i++) {
            // Up to 300 rounds of a 10 ms sleep and 100 ms of looper time, so the loop stops after
            // about 3 s of wall time and 30 s of looper time if the video never loads.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        SeriesFragment fragment = (SeriesFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Adapter position 2 is where this tag's single picture is expected.
        SeriesAdapter$ViewHolder holder = (SeriesAdapter$ViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(android.view.View.VISIBLE, holder.vipBadge.getVisibility());
        holder.im.performClick();
        // The latest dialog is the one opened by the click on the locked picture.
        android.view.View watch = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pauseButton);
        // press comes from CommentActivityTest; the dialog's pauseButton starts the rewarded
        // video.
        press(watch);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The holder is fetched again because the row may have been rebound after the unlock.
        holder = (SeriesAdapter$ViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals(android.view.View.GONE, holder.vipBadge.getVisibility());
        // The stored flag changes from 4 to 1, the free value the first test uses.
        assertEquals(1, realm.where(Pattern.class).equalTo("uid", "series-video").findFirst().getAccessFlag());
        holder.im.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixtafen.color.color.ColorActivity", next.getComponent().getClassName());
    }

    /** An artist series' header opens the artist's web page in the browser. */
    @Test
    public void theArtistHeaderOpensTheArtistsWebPage() throws Exception {
        ProgramStart.startProviders();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        com.ixtafen.color.data.Book book = new com.ixtafen.color.data.Book();
        book.setId(1000002);
        book.setName("series-artist");
        book.setTags("artist");
        book.setCoverUri("file:///series-artist.webp");
        book.setVersion(com.ixtafen.color.util.Consts.galleryVersion);
        realm.copyToRealmOrUpdate(book);
        realm.commitTransaction();
        // Registers an activity that answers https VIEW intents, so the page intent resolves in
        // the test's package manager.
        android.content.IntentFilter browser = new android.content.IntentFilter(Intent.ACTION_VIEW);
        browser.addCategory(Intent.CATEGORY_DEFAULT);
        browser.addDataScheme("https");
        android.content.ComponentName component = new android.content.ComponentName("browser", "browser.Main");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, browser);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class).putExtra("tag", "artist");
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        // One second of looper time lets the list load before its children are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeriesFragment fragment = (SeriesFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Cleared so that the only started intent read below comes from these clicks.
        org.robolectric.Shadows.shadowOf(activity).clearNextStartedActivities();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row of view type 6000 is clicked, and at least one of them must start the page
            // intent.
            if (list.getChildViewHolder(list.getChildAt(i)).getItemViewType() == 6000) list.getChildAt(i).performClick();
        }
        realm.beginTransaction();
        realm.where(com.ixtafen.color.data.Book.class).equalTo("id", 1000002).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        Intent page = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.url_artist), page.getDataString());
    }

    /** The gray series of a user without a subscription (try-for-free header) lists each book and each picture once. */
    @Test
    public void theGraySeriesListsEveryBookAndPicture() throws Exception {
        ProgramStart.startProviders();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        com.ixtafen.color.data.Book book = new com.ixtafen.color.data.Book();
        book.setId(1000003);
        book.setName("series-gray-book");
        book.setTags("gray");
        book.setCoverUri("file:///series-gray-book.webp");
        book.setVersion(com.ixtafen.color.util.Consts.galleryVersion);
        realm.copyToRealmOrUpdate(book);
        Pattern pattern = new Pattern();
        pattern.setUid("series-gray");
        pattern.setName("series-gray");
        // The picture joins book 1000000 by bookId, not the new book 1000003; both carry the gray
        // tag.
        pattern.setBookId(1000000);
        pattern.setTags("gray");
        pattern.setThumbUri("file:///series-gray.webp");
        pattern.setAccessFlag(1);
        pattern.setRatio(1);
        realm.copyToRealm(pattern);
        realm.commitTransaction();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class).putExtra("tag", "gray");
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The adapter is read directly, so view types 3000 and 4000 are counted over every
        // position, including rows off screen.
        SeriesAdapter adapter = ((SeriesFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)).adapter;
        int books = 0, pictures = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 3000) books++;
            if (adapter.getItemViewType(i) == 4000) pictures++;
        }
        realm.beginTransaction();
        realm.where(com.ixtafen.color.data.Book.class).equalTo("id", 1000003).findAll().deleteAllFromRealm();
        realm.where(Pattern.class).equalTo("uid", "series-gray").findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // The non-empty lists keep the count check below from passing on 0 books and 0 pictures.
        org.junit.Assert.assertTrue(!adapter.books.isEmpty() && !adapter.patterns.isEmpty());
        assertEquals(7000, adapter.getItemViewType(1));
        // Both sides are built as one string so that a failure shows all four numbers, for example
        // 2 books, 3 pictures against 2 books, 4 pictures.
        assertEquals(adapter.books.size() + " books, " + adapter.patterns.size() + " pictures", books + " books, " + pictures + " pictures");
    }
}
