/*
 * Exercises the ticket and mission popups against a MainActivity built fresh for each test and the
 * UserSession ticket balance. Popups are platform fragments, found by tag after the main looper is
 * drained; ok presses a popup's confirm button and drains again. Ticket changes are measured
 * against the balance read at the start of a test, in units of PopupFragment.TICKET_PRICE. The
 * import and rate paths set the importRemindCount preference to 0 before they run.
 */
package com.ixtafen.color.popup;

import static com.ixtafen.color.CommentActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.inapp.incolor.R;
import com.ixtafen.color.ImportActivity;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.create.EditActivity;

import config.RemoteConfig;
import localserver.Backend;
import prefs.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ticket and mission popups; the drawer's rate item. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    private MainActivity main;
    private UserSession session;

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        session = UserSession.getInstance(main);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupFragment popup(Activity activity, String tag) {
        // The looper is drained first so that a pending fragment transaction has committed before
        // the tag lookup.
        idle();
        return (PopupFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    private static void ok(PopupFragment popup) {
        popup.getView().findViewById(R.id.popup_ok).performClick();
        idle();
    }

    /** The missions popup offers the follow and download missions (MissionClickListener); each opens its page and pays once. */
    @Test
    public void followAndDownloadMissionsOpenTheirPageAndPayOnce() {
        long tickets = session.getTicketCount();
        PopupFragment.showPopup(PopupType.MISSION_LIST, main.getFragmentManager());
        popup(main, "popup").getView().findViewById(R.id.popup_follow).performClick();
        idle();
        assertEquals(tickets + PopupFragment.TICKET_PRICE, session.getTicketCount());
        String page = shadowOf(main).getNextStartedActivity().getDataString();
        assertEquals(main.getString(R.string.facebook_url), page);
        assertTrue(android.webkit.URLUtil.isNetworkUrl(page));
        // Reopening the list checks that the follow mission is now hidden, so it cannot pay twice.
        PopupFragment.showPopup(PopupType.MISSION_LIST, main.getFragmentManager());
        assertEquals(android.view.View.GONE, popup(main, "popup").getView().findViewById(R.id.popup_follow).getVisibility());

        // the download missions are the cloud config's promoted apps
        Backend.set("remoteConfig/main_list_ad", "[{\"pkg\":\"com.example.paint\",\"weight\":5}]");
        // The server value set just above lists one promoted package and its weight;
        // fetchAndActivate pulls it into the remote config that the download mission reads.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        // The popup is built only after the fetched value can be read.
        waitFor(() -> !RemoteConfig.getOnlineParam2("main_list_ad").isEmpty());
        PopupFragment.showPopup(PopupType.MISSION_LIST, main.getFragmentManager());
        popup(main, "popup").getView().findViewById(R.id.popup_download).performClick();
        idle();
        // Two prices above the starting balance: one for follow and one for download.
        assertEquals(tickets + 2 * PopupFragment.TICKET_PRICE, session.getTicketCount());
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("details?id=com.example.paint"));
        PopupFragment.showPopup(PopupType.MISSION_LIST, main.getFragmentManager());
        assertEquals(android.view.View.GONE, popup(main, "popup").getView().findViewById(R.id.popup_download).getVisibility());
        // Clears the server value so that later tests do not see it.
        Backend.set("remoteConfig/main_list_ad", null);
    }

    /** The import tab without credits offers a ticket; it costs 10 and unlocks the camera import. */
    @Test
    public void ticketUnlocksTheImportOrLeadsToTheMissions() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PrefsUtil.putInt(main, 0, "importRemindCount");
        ImportActivity screen = Robolectric.buildActivity(ImportActivity.class).setup().get();
        idle();
        long tickets = session.getTicketCount();
        screen.findViewById(R.id.photo).performClick();
        ok(popup(screen, "popup"));
        assertEquals(tickets - PopupFragment.TICKET_PRICE, session.getTicketCount());
        assertEquals(1, PrefsUtil.getCount(main, 1, "importRemindCount"));
        assertEquals(EditActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // with fewer than 10 tickets the missions popup opens instead and nothing is spent
        session.addTickets(5 - session.getTicketCount());
        ImportActivity again = Robolectric.buildActivity(ImportActivity.class).setup().get();
        // The counter is reset after this screen is built and before the click, so the ticket
        // popup comes up again.
        PrefsUtil.putInt(main, 0, "importRemindCount");
        again.findViewById(R.id.photo).performClick();
        ok(popup(again, "popup"));
        // addTickets(5 - balance) set the balance to exactly 5, for example 37 plus -32, and it is
        // still 5 after the refused ticket.
        assertEquals(5, session.getTicketCount());
        // The same tag now finds the missions popup that replaced the ticket popup.
        PopupFragment missions = popup(again, "popup");
        assertEquals(PopupType.MISSION_LIST, missions.type());

        // the video mission: a rewarded video watched to its end pays one ticket price
        waitFor(() -> RemoteConfig.hasVideoAd("pause"));
        // Pressed only after the pause video ad is ready; the balance goes from 5 to 5 +
        // TICKET_PRICE.
        ok(missions);
        assertEquals(5 + PopupFragment.TICKET_PRICE, session.getTicketCount());
    }

    @Test
    public void drawerRateOpensTheRateMissionAndTheStore() {
        PrefsUtil.putInt(main, 0, "importRemindCount");
        NavigationView drawer = main.findViewById(R.id.navigation);
        // Fires the drawer's rate item as if it were tapped; its popup is tagged MISSION, not
        // popup.
        drawer.getMenu().performIdentifierAction(R.id.rate, 0);
        PopupFragment mission = popup(main, "MISSION");
        assertNotNull(mission);
        ok(mission);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id=" + main.getPackageName()));
        // the mission's reward: three free imports
        assertEquals(3, PrefsUtil.getCount(main, 1, "importRemindCount"));
        // Either state passes, because the dismissal may still be under way or may already be
        // done.
        assertTrue(mission.isRemoving() || !mission.isAdded());
    }
}
