/*
 * Runs ProfileEditActivity after startProviders, with a signed-in UserSession under a separate uid
 * per test so backend values don't mix. Edits are made by catching the intent the screen starts
 * for a result and feeding a result back. EditTextActivity and MyLinksActivity therefore run only
 * where a test builds them from that intent. A back press starts the save, and tests wait for the
 * screen to finish before reading Backend paths under users/<uid> or the session. The row helper
 * lays out a list so its view holders exist.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

/** A name edited on the profile screen is written to the user's record and kept in the session. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {

    @Test
    public void editedNameIsKept() throws Exception {
        // Providers start before the session is set and before the screen is built, the same order
        // in every test here.
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("editor1");
        session.setName("Old");
        session.setAuthLogin(true);
        ProfileEditActivity activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();

        // The name row starts EditTextActivity for a result. The test checks the captured intent
        // instead of running that screen.
        activity.findViewById(R.id.name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.ixtafen.color.my.EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The cast to CharSequence selects the CharSequence overload of putExtra for EXTRA_TEXT.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_TEXT", (CharSequence) "New Name"));
        // The back press starts the save. The screen finishing is the point after which results
        // are read.
        activity.onBackPressed();
        CommentActivityTest.waitFor(activity::isFinishing);

        // The new name must reach both the backend record under this uid and the same session
        // instance.
        assertEquals("New Name", Backend.get("users/editor1/name"));
        assertEquals("New Name", session.getName());
    }
    @Test
    public void editedNameIsKeptWhenTheAppIsLeftDuringTheSave() throws Exception {
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("editor2");
        session.setName("Old");
        session.setAuthLogin(true);
        org.robolectric.android.controller.ActivityController<ProfileEditActivity> screen = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditActivity activity = screen.get();

        activity.findViewById(R.id.name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_TEXT", (CharSequence) "New Name"));
        activity.onBackPressed();
        // The user leaves the app while the save is under way, and comes back.
        screen.pause().stop();
        screen.restart().resume();
        CommentActivityTest.waitFor(activity::isFinishing);

        assertEquals("New Name", session.getName());
    }
    @Test
    public void logoutLeavesTheProfileSignedOut() throws Exception {
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("leaver1");
        session.setName("Le");
        session.setAuthLogin(true);
        // EXTRA_TAB 4 opens MainActivity on the tab whose fragmentContainer holds MyFragment,
        // which shows the user's name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("EXTRA_TAB", 4)).setup().get();
        com.ixtafen.color.my.MyFragment my = (com.ixtafen.color.my.MyFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();

        // Logout asks in an AlertDialog. The positive button confirms, and idling runs the
        // sign-out before the screen is checked.
        edit.findViewById(R.id.logout).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
        // The edit screen's result code and intent are handed to MyFragment by hand with request
        // code 3000.
        my.onActivityResult(3000, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        // Afterwards the session is logged out, FirebaseAuth has no current user and MyFragment
        // hides user_name.
        assertFalse(session.isLoggedIn());
        assertNull(com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(android.view.View.GONE, my.getView().findViewById(R.id.user_name).getVisibility());
    }
    @Test
    public void linkAddedThroughMyLinksIsKept() throws Exception {
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("linker1");
        session.setName("Li");
        session.setAuthLogin(true);
        ProfileEditActivity profile = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();

        // The last links row starts MyLinksActivity for a result. Its captured intent is used to
        // build that activity.
        row(profile.findViewById(R.id.links), profile.linksAdapter.getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult toLinks = shadowOf(profile).getNextStartedActivityForResult();
        com.ixtafen.color.my.MyLinksActivity links = Robolectric.buildActivity(com.ixtafen.color.my.MyLinksActivity.class, toLinks.intent).setup().get();
        // Row 0 starts EditTextActivity. Feeding a link back makes MyLinksActivity finish with its
        // own result.
        row(links.findViewById(R.id.recyclerView), 0).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(links).getNextStartedActivityForResult();
        shadowOf(links).receiveResult(toEdit.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_TEXT", (CharSequence) "https://facebook.com/me"));
        assertTrue(links.isFinishing());
        // MyLinksActivity's result is passed to the profile screen as the answer to the intent it
        // started.
        shadowOf(profile).receiveResult(toLinks.intent, shadowOf(links).getResultCode(), shadowOf(links).getResultIntent());
        profile.onBackPressed();
        CommentActivityTest.waitFor(profile::isFinishing);

        // The saved link is read from the backend and then, by a freshly built profile screen,
        // through linksAdapter.findValue.
        assertEquals("https://facebook.com/me", Backend.get("users/linker1/facebook"));
        ProfileEditActivity again = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        assertEquals("https://facebook.com/me", again.linksAdapter.findValue("facebook"));

        // Remove on the link's edit screen drops it.
        CommentActivityTest.press(row(again.findViewById(R.id.links), 0));
        ShadowActivity.IntentForResult toRemove = shadowOf(again).getNextStartedActivityForResult();
        com.ixtafen.color.my.EditTextActivity edit = Robolectric.buildActivity(com.ixtafen.color.my.EditTextActivity.class, toRemove.intent).setup().get();
        CommentActivityTest.press(edit.findViewById(R.id.remove));
        assertTrue(edit.isFinishing());
        // The edit screen's result is handed back to the reopened profile screen, and back press
        // saves it.
        shadowOf(again).receiveResult(toRemove.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        again.onBackPressed();
        CommentActivityTest.waitFor(again::isFinishing);
        // After removal the backend value reads as an empty string.
        assertEquals("", Backend.get("users/linker1/facebook"));
    }

    /**
     * Measures and lays the list out at 1080 by 1920 so RecyclerView creates holders.
     * findViewHolderForAdapterPosition returns null for a position that isn't laid out, and
     * itemView would then throw.
     */
    private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
