/*
 * Checks the month screen of daily pictures. Each test stores patterns in Realm under one book id,
 * sets the first-start time and a day count in the prefs, then opens the screen for a March date.
 * The first test counts the cells and checks their order; the second taps a cell and reads which
 * page was started.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixtafen.color.data.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import io.realm.Realm;
import prefs.PrefsUtil;

/** The month screen lists the daily pictures handed out in that month, newest first. */
@RunWith(RobolectricTestRunner.class)
public class DailyMonthActivityTest {

    @Test
    public void listsTheMonthsDailyPictures() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 1; i <= 6; i++) {
            Pattern pattern = new Pattern();
            pattern.setUid("daily-" + i);
            pattern.setName("daily-" + i);
            pattern.setBookId(1000001);
            pattern.setThumbUri("file:///daily.png");
            pattern.setVersion(2);
            // createdAt follows i, which gives the order the pictures are handed out in.
            pattern.setCreatedAt(i);
            realm.copyToRealm(pattern);
        }
        realm.commitTransaction();
        // Two pictures a day from March 30th: three days give the 30th, the 31st and April 1st.
        Calendar first = Calendar.getInstance();
        first.set(2024, Calendar.MARCH, 30, 10, 0);
        PrefsUtil.putLong(first.getTimeInMillis(), "FIRST_START_SERVER_TIME", RuntimeEnvironment.getApplication());
        // Three days from March 30th at two a day hand out all six pictures, the last two on April
        // 1st.
        PrefsUtil.putInt(RuntimeEnvironment.getApplication(), 3, "GIFT_MIN_ELAPSED_DAYS");

        // EXTRA_DATE carries the March date, so the screen opens on March.
        Intent march = new Intent(RuntimeEnvironment.getApplication(), DailyMonthActivity.class).putExtra("EXTRA_DATE", first.getTime());
        DailyMonthActivity activity = Robolectric.buildActivity(DailyMonthActivity.class, march).setup().get();
        // March holds the 30th (daily-1, daily-2) and the 31st (daily-3, daily-4), which makes
        // four cells; April 1st's daily-5 and daily-6 fall outside the month.
        assertEquals(4, activity.adapter.getItemCount());
        // Newest first puts daily-4, the 31st's second picture, at the top.
        assertEquals("daily-4", activity.adapter.items.get(0).first.getName());
    }

    @Test
    public void aPremiumDayOpensTheSubscriptionPageOnce() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 1; i <= 2; i++) {
            Pattern pattern = new Pattern();
            pattern.setUid("daily-" + i);
            pattern.setName("daily-" + i);
            pattern.setBookId(1000001);
            pattern.setThumbUri("file:///daily.png");
            pattern.setVersion(2);
            pattern.setCreatedAt(i);
            realm.copyToRealm(pattern);
        }
        realm.commitTransaction();
        Calendar first = Calendar.getInstance();
        first.set(2024, Calendar.MARCH, 30, 10, 0);
        PrefsUtil.putLong(first.getTimeInMillis(), "FIRST_START_SERVER_TIME", RuntimeEnvironment.getApplication());
        PrefsUtil.putInt(RuntimeEnvironment.getApplication(), 3, "GIFT_MIN_ELAPSED_DAYS");
        Intent march = new Intent(RuntimeEnvironment.getApplication(), DailyMonthActivity.class).putExtra("EXTRA_DATE", first.getTime());
        DailyMonthActivity activity = Robolectric.buildActivity(DailyMonthActivity.class, march).setup().get();
        // Laying the list out makes the holder at position 1 exist for the tap below.
        activity.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);

        // The second cell of a locked month is a premium one: a tap opens the subscription page, once.
        CommentActivityTest.press(((DailyMonthActivity.Adapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1)).im);
        // getNextStartedActivity consumes each start it returns, so the null that follows proves
        // the tap started only one activity.
        assertEquals(Premium2Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
