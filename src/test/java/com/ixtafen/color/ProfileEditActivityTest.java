package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import localserver.Backend;

/** Issue 7: a name edited on the profile screen is written to the user's record and kept in the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    @Test
    public void editedNameIsKept() throws Exception {
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("editor1");
        session.setName("Old");
        session.setAuthLogin(true);
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();

        activity.findViewById(R.id.name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.ixtafen.color.my.EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_TEXT", (CharSequence) "New Name"));
        activity.onBackPressed();
        CommentActivityTest.waitFor(activity::isFinishing);

        assertEquals("New Name", Backend.get("users/editor1/name"));
        assertEquals("New Name", session.getName());
    }
}
