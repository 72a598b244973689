package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import config.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The interstitial shown when the user comes back to the app (App's process observer), and its rules. */
@RunWith(RobolectricTestRunner.class)
public class HotLaunchInterstitialTest {

    private ActivityController<MainActivity> main;

    /** The ad layer loads on its own threads; the loaded ads report back on the main looper. */
    /** Interstitials shown: the app's ad listener sends this Adjust event for each. */
    private static long shown() {
        return Adjust.tracked.stream().filter(e -> e instanceof AdjustEvent && "anbhw5".equals(((AdjustEvent) e).eventToken)).count();
    }

    /** The user leaves the app and comes back to the main screen. */
    private void leaveAndReturn() {
        // the served sample config's ad_interstitial_enable, read again on each return, lets it show
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnReturnWhenReadyButNotRightAfterAnAdNorForAnOldVersion() throws Exception {
        start.ProgramStart.startProviders();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        CommentActivityTest.waitFor(RemoteConfig::hasInterstitialAd);
        leaveAndReturn();
        assertEquals(1, shown());
        CommentActivityTest.waitFor(RemoteConfig::hasInterstitialAd);
        // less than resetAfVideoTime (10 s) after the last ad shown: held back
        leaveAndReturn();
        assertEquals(1, shown());
        // the version rule (a stored version code below 67) holds it back too
        InterstitialAds.lastLoadTime = 0;
        InterstitialAds.enabled = false;
        leaveAndReturn();
        assertEquals(1, shown());
        InterstitialAds.enabled = true;
        leaveAndReturn();
        assertEquals(2, shown());
    }
}
