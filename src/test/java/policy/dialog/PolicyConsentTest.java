/*
 * Shows the policy dialog through PolicyDialogFragment with a PolicyCallbacks whose answers are
 * collected in a list. It then clicks the dialog's buttons and checks both the answers and what
 * syncBirthday reports. Accepting gives one true answer and makes syncBirthday true. Declining
 * opens an exit confirmation, whose exit button gives one false answer and leaves syncBirthday
 * false.
 */
package policy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads2.PolicyCallbacks;
import app.ads2.SdkController;
import app.dialog.DialogType;
import com.ixtafen.sdkx.SdkxKt;
import com.ixtafen.policy.R;
import kotlin.Unit;
import policy.UserPolicyKt;

@RunWith(RobolectricTestRunner.class)
public class PolicyConsentTest {
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // the app's SdkX component, as SdkXInitializer injects it at start
        SdkxKt.injectSdkXComponent(SdkController.INSTANCE);
        // The shown flags live on static dialog types and outlast a test, so each test resets them
        // before any dialog is requested.
        DialogType.privacyPolicyDialog.shown = false;
        DialogType.exitConfirmPolicyDialog.shown = false;
    }

    private Dialog show(FragmentActivity activity, PolicyDialogFragment builder) {
        // The Kotlin callback must return Unit, hence Unit.INSTANCE after the answer is recorded.
        builder.setPolicy(new PolicyCallbacks(activity, accepted -> {
            answers.add(accepted);
            return Unit.INSTANCE;
        }));
        builder.show2();
        // Idling the main looper lets the fragment transaction run, so the fragment has a dialog
        // to return.
        shadowOf(Looper.getMainLooper()).idle();
        return builder.fragment.getDialog();
    }

    @Test
    public void acceptedOnceIsStored() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // This is false before any answer, so the later true comes from the click.
        assertFalse(UserPolicyKt.syncBirthday(activity));
        Dialog dialog = show(activity, new PolicyDialogFragment(activity, PolicyDialogFragment.MODE_POLICY));
        dialog.findViewById(R.id.ew_policy_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), answers);
        assertFalse(dialog.isShowing());
        // what the launch flow's policy step reads before it asks
        assertTrue(UserPolicyKt.syncBirthday(activity));
    }

    @Test
    public void decliningEndsInExit() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        PolicyDialogFragment builder = new PolicyDialogFragment(activity, PolicyDialogFragment.MODE_POLICY);
        show(activity, builder).findViewById(R.id.ew_policy_disagree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the exit confirmation: "exit" answers false, and nothing is stored
        Dialog confirm = ShadowDialog.getLatestDialog();
        // ShadowDialog returns the dialog shown last, which after the disagree click must be the
        // PolicyDialog of the exit confirmation.
        assertTrue(confirm instanceof PolicyDialog);
        confirm.findViewById(R.id.ew_policy_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false), answers);
        assertFalse(confirm.isShowing());
        assertFalse(UserPolicyKt.syncBirthday(activity));
    }
}
