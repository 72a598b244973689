/*
 * Drives the feedback dialog opened from the main screen's drawer through its pages and checks
 * that the server stored the chosen reason. await polls a condition and runs the main looper
 * between checks, because the reasons and the sending arrive from background work. Each page is
 * read from the dialog controller's currentPage, which changes after each click, so each cast must
 * match the page that click leads to.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.inapp.incolor.R;
import com.ixtafen.feedback.internal.FeedbackFinishPage;
import com.ixtafen.feedback.internal.FeedbackStartPage;
import com.ixtafen.feedback.internal.FeedbackTipsPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.function.BooleanSupplier;

import feedback.ui.FeedbackDialog;
import localserver.Backend;
import start.ProgramStart;

/** Feedback chosen in the drawer's dialog reaches the local server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSendTest {

    /**
     * Polls at most 100 times, 50 ms apart (about five seconds), running posted main-looper work
     * each round. It returns quietly on timeout, so a late condition fails in the assertion that
     * follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedbackSentReachesTheServer() throws Exception {
        ProgramStart.startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuItem item = activity.navigationView.getMenu().findItem(R.id.feedback);
        // The listener is built and called directly with the feedback item, as a drawer tap would
        // do.
        new MainNavigationListener(activity, item).onNavigationItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();

        // The reasons come from the server; the third ("Suggestion") goes straight to the last page.
        FeedbackStartPage start = (FeedbackStartPage) dialog.controller.currentPage;
        // The buttons stay hidden until the server's reasons arrive, so a click before this would
        // do nothing.
        await(() -> start.reasonButtons[2].getVisibility() == View.VISIBLE);
        start.reasonButtons[2].performClick();
        ((FeedbackFinishPage) dialog.controller.currentPage).getFinishButton().performClick();
        // The flow's page switch shows the tips page; the reasons are there, so no spinner.
        dialog.controller.showPage(R.layout.feedback_page_tips, null);
        assertEquals(View.INVISIBLE, ((FeedbackTipsPage) dialog.controller.currentPage).animView.getVisibility());

        // Backend.get returns null until the feedback node has been written.
        await(() -> Backend.get("feedback") != null);
        // The node maps generated keys to entries, and the first value is the one entry this test
        // sent.
        Map<?, ?> sent = (Map<?, ?>) ((Map<?, ?>) Backend.get("feedback")).values().iterator().next();
        assertEquals("r_idea", sent.get("selection"));
    }
}
