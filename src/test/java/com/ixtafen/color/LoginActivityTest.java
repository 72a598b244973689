/*
 * Creates an account with Firebase Auth, signs out, then signs in again through LoginActivity's
 * e-mail dialog. It checks that the activity finishes and that the session holds the same user id.
 * Signing out first means the dialog's sign-in, not the account creation, is what has to sign the
 * user in.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The reviewer signs in with e-mail and password through LoginActivity's dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void reviewerSignsInWithEmailAndPassword() throws Exception {
        // getResult is read without waiting on the task, so the account creation must already be
        // complete when it returns. The uid kept here is what the session must report at the end.
        String uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword("reviewer@example.com", "secret1").getResult().getUser().getUid();
        FirebaseAuth.getInstance().signOut();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // ButterKnife's debounced clicks are enabled again by a post to the main looper, which the
        // host drops between tests: an earlier test's click may have left them off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is the target, and it is set to true before the click so
        // the click is not dropped.
        enabled.setBoolean(null, true);

        activity.findViewById(R.id.review_login).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.user_name)).setText("reviewer@example.com");
        ((TextView) dialog.findViewById(R.id.password)).setText("secret1");
        // The positive button submits the e-mail and password, and the idle runs the callbacks
        // that sign-in posts before the asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(session.isLoggedIn());
        assertEquals(uid, session.getUid());
    }
}
