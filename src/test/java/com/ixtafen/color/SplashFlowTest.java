/*
 * Builds the splash, sends it the ready broadcast, window focus and a prepared-video callback,
 * then advances the main looper's clock until it starts the next activity. The started class is
 * compared on a first run and again after the survey-shown flag is stored.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import prefs.PrefsUtil;

/** The splash leads to the onboarding survey on the first run and to the main screen after it. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    private Intent leaveSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the ad SDK reports itself initialized
        splash.sendBroadcast(new Intent("APPLOVIN_INITIALIZED").setPackage(splash.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        splash.onWindowFocusChanged(true);
        new VideoPreparedListener(splash, 1).onPrepared(new android.media.MediaPlayer());
        // At most 50 loops, each moving the looper clock on by one second with a 20 ms real sleep,
        // so the splash gets up to 50 simulated seconds; the loop stops as soon as an activity
        // start is seen.
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        // getNextStartedActivity removes the intent it returns and gives null if the splash
        // started nothing.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheSurveyThenTheMainScreen() throws Exception {
        assertEquals(StylePreferActivity.class.getName(), leaveSplash().getComponent().getClassName());

        // With HAS_SHOW_STYLE_PREFER stored as true, a new splash has to skip the survey.
        PrefsUtil.putBoolean(RuntimeEnvironment.getApplication(), "HAS_SHOW_STYLE_PREFER", true);
        assertEquals(MainActivity.class.getName(), leaveSplash().getComponent().getClassName());
    }
}
