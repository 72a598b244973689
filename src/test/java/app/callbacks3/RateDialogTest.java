/*
 * Drives the rate dialog through the SDK entry point on a set-up MainActivity and checks what a
 * rating triggers by counting launched reviews and inspecting the latest dialog.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixtafen.color.MainActivity;
import com.ixtafen.sdkx.SdkxKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.review.ShadowReviewManagerFactory;
import start.ProgramStart;

/** Five stars lead to the in-app review, one star to the feedback dialog. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    /**
     * Opens the dialog, sets the rating and clicks rate, idling the main looper after each step so
     * posted work runs before the latest dialog is read.
     */
    private RateDialog rate(MainActivity activity, float stars) {
        SdkxKt.getSdkX().showRateDialog(activity, true, -1, null);
        shadowOf(Looper.getMainLooper()).idle();
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        dialog.getRatingBar().setRating(stars);
        // Resetting the last click time keeps the rate dialog's tap filter from dropping the
        // second click within one test.
        utils.ActivityUtils.lastClickTime = 0;
        dialog.rateButton.getValue().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void fiveStarsOpenTheReviewAndOneStarTheFeedback() throws Exception {
        ProgramStart.startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        rate(activity, 5);
        assertEquals(1, ShadowReviewManagerFactory.launched.size());

        // The low rating replaces the rate dialog with the feedback dialog and leaves the review
        // count at one.
        RateDialog low = rate(activity, 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof feedback.ui.FeedbackDialog);
        assertTrue(!low.isShowing());
        assertEquals(1, ShadowReviewManagerFactory.launched.size());
    }
}
