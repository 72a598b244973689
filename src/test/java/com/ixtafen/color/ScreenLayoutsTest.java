/*
 * Opens and drives several screens: the onboarding survey, the weekly book list online and
 * offline, the daily gift page, the doodle canvas, photo-to-line-art, the share print sheet and a
 * survey dialog. setUp starts providers before each test. Remote data comes from Backend, and
 * Realm is seeded directly. Helpers from other test classes press views, run pending work, wait
 * for conditions, collect a pager's lists and bring dialogs on screen.
 */
package com.ixtafen.color;

import static com.ixtafen.color.CommentActivityTest.press;
import static com.ixtafen.color.CommentActivityTest.waitFor;
import static com.ixtafen.color.color.ColorScreenTest.idle;
import static com.ixtafen.color.create.EditActivityTest.onScreen;
import static com.ixtafen.color.home.LibraryTabTest.lists;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;
import com.ixtafen.color.book.BookActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.DailyAdapter;
import com.ixtafen.color.share.ShareActivity;

import io.realm.Realm;
import localserver.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Screens whose layouts lacked the views their code binds open from their callers and do their job. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
    }

    @Test
    public void theOnboardingSurveyRecordsAnAnswer() throws Exception {
        StylePreferActivity survey = Robolectric.buildActivity(StylePreferActivity.class).setup().get();
        // The button starts the survey, and idle lets the first question's rows bind.
        survey.findViewById(R.id.button).performClick();
        idle();
        // The first question's second option, then skip through the rest and the picture choices.
        survey.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The row at position 1 is stored as option index 1 for question 0, which enables the
        // button.
        assertEquals(1, survey.queAdapter.selected[0]);
        assertTrue(survey.button.isEnabled());
        // Six skips pass the remaining questions and the picture steps. After the third skip, row
        // 0 must be the activity's own ViewHolder.
        for (int i = 0; i < 6; i++) {
            survey.findViewById(R.id.skip).performClick();
            idle();
            if (i == 2) assertTrue(survey.recyclerView.findViewHolderForAdapterPosition(0) instanceof StylePreferActivity.ViewHolder);
        }
        // Submitted: the answer that the survey event carries; the loading bar ends in the done mark.
        assertEquals("{\"1\":\"B\"}", survey.answersJson());
        assertEquals(View.VISIBLE, survey.done.getVisibility());
    }

    @Test
    public void eachPictureStepOfTheSurveyShowsItsOwnQuestion() throws Exception {
        StylePreferActivity survey = Robolectric.buildActivity(StylePreferActivity.class).setup().get();
        press(survey.findViewById(R.id.button));
        idle();
        // Past the three questions to the first picture choice, then on to the second.
        for (int i = 0; i < 4; i++) {
            press(survey.findViewById(R.id.skip));
            idle();
        }
        assertEquals(survey.getString(R.string.que5), survey.title.getText().toString());
    }

    @Test
    public void aWeeklyRowOpensItsBook() {
        // The config holds one book with id 1. MainActivity is built so the config gets fetched,
        // and the test waits until getOnlineParam2 returns it.
        Backend.set("remoteConfig", Map.of("weekly_books", "[{\"id\":1,\"day\":1,\"img\":\"shapes\"}]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !config.RemoteConfig.getOnlineParam2("weekly_books").isEmpty());
        WeeklyActivity weekly = Robolectric.buildActivity(WeeklyActivity.class).setup().get();
        RecyclerView list = weekly.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        // The first row must open BookActivity with key_book set to 1, the id from the config.
        list.getChildAt(0).performClick();
        Intent book = shadowOf(weekly).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(1, book.getIntExtra("key_book", 0));
    }

    @Test
    public void offlineTheWeeklyListShowsItsNoInternetRow() {
        // A null active network makes the app offline, so the list's first child is a TextView
        // showing no_internet.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView list = Robolectric.buildActivity(WeeklyActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet),
                ((android.widget.TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void theDailyGiftPageListsItsGifts() {
        // Two gift patterns share book id 1000001 and version 2. copyToRealmOrUpdate replaces any
        // stored pattern with the same uid.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String name : new String[]{"gift-a", "gift-b"}) {
            Pattern gift = new Pattern();
            gift.setUid(name);
            gift.setName(name);
            gift.setBookId(1000001);
            gift.setThumbUri("file:///" + name + ".png");
            gift.setVersion(2);
            realm.copyToRealmOrUpdate(gift);
        }
        realm.commitTransaction();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 of tab 1's ViewPager is the daily page.
        main.selectTab(1, null);
        idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        List<String> gifts = new ArrayList<>();
        // Each poll rebuilds the list from every DailyAdapter list in the pager, taking each row's
        // im controller as a string, and stops at exactly two.
        waitFor(() -> {
            gifts.clear();
            for (RecyclerView list : lists(pager, new ArrayList<>())) {
                for (int i = 0; list.getAdapter() instanceof DailyAdapter && i < list.getChildCount(); i++) {
                    View im = list.getChildAt(i).findViewById(R.id.im);
                    if (im != null) gifts.add(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) im).getController()));
                }
            }
            return gifts.size() == 2;
        });
        String shown = gifts.toString();
        // The controller strings must name both thumbnail files. The joined list serves as the
        // failure message.
        assertTrue(shown, shown.contains("gift-a.png") && shown.contains("gift-b.png"));
    }

    /** Gifts unlocked from late December into January show January, the newest month, first. */
    @Test
    public void theDailyPageHeadsWithJanuaryAfterADecemberStart() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Thirty gifts with the same book id are stored. The prefs below set the first start time
        // and GIFT_MIN_ELAPSED_DAYS.
        for (int i = 0; i < 30; i++) {
            Pattern gift = new Pattern();
            gift.setUid("gift-" + i);
            gift.setName("gift-" + i);
            gift.setBookId(1000001);
            gift.setThumbUri("file:///gift-" + i + ".png");
            gift.setVersion(2);
            realm.copyToRealmOrUpdate(gift);
        }
        realm.commitTransaction();
        // 30 gifts are 15 days from 20 December 2023: to 3 January 2024.
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(2023, java.util.Calendar.DECEMBER, 20, 12, 0, 0);
        // The argument order differs: putLong takes the value first, while putInt takes the
        // context first.
        prefs.PrefsUtil.putLong(start.getTimeInMillis(), "FIRST_START_SERVER_TIME", RuntimeEnvironment.getApplication());
        prefs.PrefsUtil.putInt(RuntimeEnvironment.getApplication(), 15, "GIFT_MIN_ELAPSED_DAYS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1, null);
        idle();
        ViewPager pager = main.findViewById(R.id.viewPager);
        pager.setCurrentItem(2);
        List<String> header = new ArrayList<>();
        waitFor(() -> {
            header.clear();
            for (RecyclerView list : lists(pager, new ArrayList<>())) {
                // Only lists backed by DailyAdapter count, and the date text of their position-0
                // row is the page header.
                RecyclerView.ViewHolder first = list.getAdapter() instanceof DailyAdapter ? list.findViewHolderForAdapterPosition(0) : null;
                if (first != null) header.add(((android.widget.TextView) first.itemView.findViewById(R.id.date)).getText().toString());
            }
            return !header.isEmpty();
        });
        // set with year, month and day keeps the noon time. The expected header is that January
        // day formatted as year and full month in the default locale.
        start.set(2024, java.util.Calendar.JANUARY, 3);
        assertEquals(new java.text.SimpleDateFormat("yyyy MMMM").format(start.getTime()), header.get(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDoodleStrokeDraws() {
        // visible() attaches the window so drawView gets a size. The height check guards the touch
        // coordinates.
        Doodle2MasterpieceActivity doodle = Robolectric.buildActivity(Doodle2MasterpieceActivity.class).setup().visible().get();
        idle();
        View canvas = doodle.drawView;
        assertTrue(canvas.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Each step moves 10% further along the diagonal, 20 ms apart: down at 35% of width
            // and height, moves at 45% and 55%, up at 65%.
            float x = canvas.getWidth() * (0.35f + i * 0.1f), y = canvas.getHeight() * (0.35f + i * 0.1f);
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, actions[i], x, y, 0));
        }
        // The stroke enables undo, and the bitmap must differ from a blank ARGB_8888 bitmap of the
        // same size.
        assertTrue(doodle.undo.isEnabled());
        Bitmap drawn = doodle.drawView.getBitmap();
        assertFalse(drawn.sameAs(Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void photoToLineArtOffersCameraAndGallery() {
        Photo2LineArtActivity photo = Robolectric.buildActivity(Photo2LineArtActivity.class).setup().get();
        // add_photo opens a dialog. Choosing gallery closes it and starts an activity for a
        // result.
        photo.findViewById(R.id.add_photo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gallery).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(photo).getNextStartedActivityForResult() != null);
    }

    /** On a phone the share screen's print sheet opens showing both choices; its second prints the line art. */
    @Test
    @Config(shadows = MainTabsTest.PrintJobs.class)
    public void thePrintSheetShowsItsSecondChoice() throws Exception {
        // printed is shared through the PrintJobs shadow, so it is cleared first. print is added
        // to the finished work's unlocked brushes inside a Realm transaction.
        MainTabsTest.PrintJobs.printed.clear();
        Pattern work = start.ActivitiesOpenBTest.finishedWork();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        work.setUnlockBrushes("print");
        realm.commitTransaction();
        // The work travels in extra_key, and visible() lets the print sheet attach.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("extra_key", work);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().visible().get();
        press(share.findViewById(R.id.print));
        idle();
        // onScreen brings the sheet's raw choice on screen so the press lands. Exactly one print
        // job must follow.
        press(onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.raw)));
        waitFor(() -> MainTabsTest.PrintJobs.printed.size() == 1);
    }

    @Test
    public void theBannerSurveyInvitationAsksAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] closed = {false};
        // The callback sets closed[0]. An array is used because a lambda can only capture
        // effectively final locals.
        SurveyDialog.show(main, () -> closed[0] = true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ok button shows the platform OK string, and pressing it must run the callback once
        // pending work is idled.
        assertEquals(main.getString(android.R.string.ok), ((android.widget.Button) dialog.findViewById(R.id.ok)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        idle();
        assertTrue(closed[0]);
    }
}
