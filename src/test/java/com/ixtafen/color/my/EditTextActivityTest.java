/*
 * Builds the editor from its createIntent factory with a label, a host pattern, empty starting
 * text and 0, then presses done first with a link the pattern rejects and then with one it
 * accepts.
 */
package com.ixtafen.color.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static org.robolectric.Shadows.shadowOf;

/** A profile link is edited and checked against its host pattern before it is returned. */
@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {

    @Test
    public void linkIsReturnedOnlyWhenItMatchesThePattern() {
        Intent intent = EditTextActivity.createIntent(RuntimeEnvironment.getApplication(), "Instagram",
                "(https?://)?(www\\.)?instagram\\.com/.+", "", 0);
        ActivityController<EditTextActivity> controller = Robolectric.buildActivity(EditTextActivity.class, intent).setup();
        EditTextActivity activity = controller.get();
        TextView text = activity.textView;

        text.setText("facebook.com/someone");
        // done is passed straight to onOptionsItemSelected; after a failed match the screen stays
        // open.
        activity.onOptionsItemSelected(new RoboMenuItem(com.inapp.incolor.R.id.done));
        assertFalse(activity.isFinishing());

        text.setText("instagram.com/someone");
        activity.onOptionsItemSelected(new RoboMenuItem(com.inapp.incolor.R.id.done));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the typed text unchanged under EXTRA_TEXT.
        assertEquals("instagram.com/someone", shadowOf(activity).getResultIntent().getCharSequenceExtra("EXTRA_TEXT").toString());
    }
}
