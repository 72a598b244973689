/*
 * Robolectric tests of how AppStartup.init fetches the server time and how AppHelper.getServerTime
 * moves on from it with the shadowed elapsed clock. They share static AppHelper fields, so each
 * test resets them and the clock-based tests restore them in finally blocks. Two tests poll until
 * a background fetch sets fetchedServerTime.
 */
package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import app.util.AppConfig;
import app.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void startFetchesServerTimeFromDateHeader() throws Exception {
        // Cleared first so the polling loop waits for a value this init produces, not one left by
        // another test.
        AppHelper.fetchedServerTime = 0L;
        AppStartup.init(RuntimeEnvironment.getApplication());
        // Polls at most 100 times at 50 ms, about five seconds, stopping as soon as the fetch
        // stores a nonzero time.
        for (int i = 0; i < 100 && AppHelper.fetchedServerTime == 0L; i++) {
            Thread.sleep(50);
        }
        // the Date header has whole seconds
        assertTrue(Math.abs(AppHelper.fetchedServerTime - System.currentTimeMillis()) < 3000L);
        // Startup must copy the fetched time into AppConfig.serverTime as well.
        assertEquals(AppHelper.fetchedServerTime, AppConfig.serverTime);
    }

    @Test
    public void serverTimeRunsOnFromTheFetchedTimeByTheElapsedClock() {
        long fetched = 1_600_000_000_000L;
        AppHelper.fetchedServerTime = fetched;
        try {
            long before = AppHelper.getServerTime();
            // the daily countdowns read this clock; it moves on with elapsedRealtime
            ShadowSystemClock.advanceBy(Duration.ofHours(3));
            assertEquals(before + 3 * 3600_000L, AppHelper.getServerTime());
            // getServerTime must start at or after the fetched time and less than an hour past it.
            assertTrue(before >= fetched && before - fetched < 3600_000L);
        } finally {
            AppHelper.fetchedServerTime = 0L;
        }
    }

    @Test
    public void serverTimeFetchedAnHourAfterStartIsNotAnHourAhead() throws Exception {
        // Saved so the finally block can restore it after this test's late fetch changes it.
        long syncedAt = AppHelper.syncedAt;
        // the time server answers an hour after the app started
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        AppHelper.fetchedServerTime = 0L;
        AppStartup.init(RuntimeEnvironment.getApplication());
        try {
            for (int i = 0; i < 100 && AppHelper.fetchedServerTime == 0L; i++) {
                Thread.sleep(50);
            }
            assertTrue(AppHelper.fetchedServerTime > 0L);
            long ahead = AppHelper.getServerTime() - AppHelper.fetchedServerTime;
            // Because the clock moved an hour before the fetch, a result under a minute ahead
            // shows that hour was not added on top of the fetched time.
            assertTrue("ahead by " + ahead + " ms", ahead >= 0L && ahead < 60_000L);
        } finally {
            AppHelper.fetchedServerTime = 0L;
            AppHelper.syncedAt = syncedAt;
        }
    }
}
