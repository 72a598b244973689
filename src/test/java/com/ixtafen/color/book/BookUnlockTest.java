/*
 * One test of unlocking a book picture with a rewarded video. It stores a book of two locked
 * pictures and turns the video-unlock switch on in the server's cloud config. It then starts
 * MainActivity so the ad layer loads a video, and waits for it. On the book screen, a tap on the
 * locked picture shows a dialog whose watch button plays the video, marks the picture unlocked in
 * Realm and opens the coloring screen.
 */
package com.ixtafen.color.book;

import static com.ixtafen.color.CommentActivityTest.press;
import static com.ixtafen.color.CommentActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;
import localserver.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A book's locked picture unlocks after the rewarded video its dialog offers, and opens. */
@RunWith(RobolectricTestRunner.class)
public class BookUnlockTest {

    @Test
    public void aLockedPictureUnlocksAfterARewardedVideoAndOpens() throws Exception {
        start.ProgramStart.startProviders();
        // the cloud config on the local server turns the one-picture video unlock on
        Backend.set("remoteConfig", Map.of("switch_video_onepic", "1"));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Book book = new Book();
        book.setId(901);
        book.setName("Book");
        book.setCoverUri("file:///cover.png");
        realm.copyToRealmOrUpdate(book);
        // Both pictures get access flag 2, so the first one is locked when tapped.
        for (int i = 0; i < 2; i++) {
            Pattern pattern = new Pattern();
            pattern.setUid("book-" + i);
            pattern.setName("book-" + i);
            pattern.setBookId(901);
            pattern.setThumbUri("file:///book-" + i + ".webp");
            pattern.setAccessFlag(2);
            pattern.setRatio(1);
            realm.copyToRealm(pattern);
        }
        realm.commitTransaction();
        // The main screen starts the ad layer and the cloud config; the video loads.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the video ad is loaded and the switch has arrived, otherwise the dialog
        // would offer no video unlock.
        waitFor(() -> ads.AdManager.hasVideoAd("pause") && app.util.AppHelper.isSwitchEnabled("switch_video_onepic"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookActivity.class).putExtra("key_book", 901);
        BookActivity activity = Robolectric.buildActivity(BookActivity.class, intent).setup().get();
        // Two seconds on the main looper let the book's list fill.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BookAdapter$ViewHolder holder = (BookAdapter$ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, holder.vipBadge.getVisibility());
        holder.itemView.performClick();
        View watch = ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad);
        press(watch);
        // Idling delivers the reward, which writes the unlock before the coloring screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        // The realm opened above now sees the unlock flag on the first picture.
        assertTrue(realm.where(Pattern.class).equalTo("uid", "book-0").findFirst().isUnlock());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixtafen.color.color.ColorActivity", next.getComponent().getClassName());
    }
}
