/*
 * Puts a single dialog-ad entry into the online parameters, presses back on the main screen and
 * checks that a prompt shows while the activity keeps running. It then checks that the prompt's
 * negative button finishes the activity and stores 0 for that package in the dialogAd preferences.
 * The parameters are static and shared, so they are cleared after the asserts.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.yifants.sdk.SDKAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Back on the main screen offers the dialog ad; its exit button leaves and mutes that ad. */
@RunWith(RobolectricTestRunner.class)
public class MainExitPromptTest {

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
    }

    @Test
    public void backShowsTheExitPromptWhoseExitButtonLeaves() {
        SDKAgent.onlineParams.put("dialog_ads", "[{\"pkg\":\"com.example.paint\",\"weight\":5,\"title\":\"Paint\",\"content\":\"Try it\"}]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Back alone must only show the prompt, not finish the screen.
        assertTrue(!activity.isFinishing());

        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The default of 5 matches the entry's weight, so reading 0 can only come from a value the
        // exit button stored.
        assertEquals(0, activity.getSharedPreferences("dialogAd", 0).getInt("dialog_ad_com.example.paint", 5));
        SDKAgent.onlineParams.clear();
    }
}
