/*
 * Checks the subscription flows: a purchase from the paywall, a restore from settings, and a
 * subscription that lapses between two launches. Before each test the static billing controller
 * and the purchase-history flag on SubscribeActivity are reset, and a local receiver records the
 * EXTRA_DATA boolean of every ACTION_DONE broadcast. TestBilling sets what the billing client
 * reports, and tearDown clears it and the session's subscribe flag. Outcomes are read from
 * UserSession.isVip, preferences, toasts and the activities started.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.inapp.incolor.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The paywall's purchase and restore run through the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Boolean> purchaseResults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
        // The billing controller is built by the first paywall of a process; each test is one.
        SubscribeActivity.billingController = null;
        // Reset so restoreFindsNothing can show that launching the main screen sets it again.
        SubscribeActivity.purchaseHistoryLoaded = false;
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra is recorded as false.
                purchaseResults.add(intent.getBooleanExtra("EXTRA_DATA", false));
            }
        }, new IntentFilter("ACTION_DONE"));
    }

    @After
    public void tearDown() {
        com.android.billingclient.api.TestBilling.clear();
        // The subscribe flag is cleared in the session so VIP state does not carry into the next
        // test.
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setSubscribe(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Premium2Activity pressSubscribe() {
        Premium2Activity page = Robolectric.setupActivity(Premium2Activity.class);
        idle();
        page.findViewById(R.id.subscribe).performClick();
        idle();
        return page;
    }

    @Test
    public void purchaseIsRefusedAndUserStaysFree() {
        Premium2Activity page = pressSubscribe();
        // Exactly one ACTION_DONE broadcast, and it reports false.
        assertEquals(List.of(false), purchaseResults);
        assertFalse(UserSession.isVip());
        // No SKU is stored, and the paywall stays open.
        assertEquals("", prefs.PrefsUtil.getString(page, "BOUGHT_SKU", ""));
        assertFalse(page.isFinishing());
    }

    @Test
    public void restoreFindsNothing() {
        Robolectric.setupActivity(MainActivity.class);
        idle();
        // Launching the main screen must have loaded the purchase history.
        assertTrue(SubscribeActivity.purchaseHistoryLoaded);
        assertFalse(UserSession.isVip());
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        Preference restore = fragment.findPreference(settings.getString(R.string.pref_key_restore_purchase));
        restore.getOnPreferenceClickListener().onPreferenceClick(restore);
        // The restore ends with the restore_completed toast and still no VIP.
        assertEquals(settings.getString(R.string.restore_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isVip());
    }

    /** Paid at one launch, lapsed by the next: the main screen offers the subscription back. */
    @Test
    public void endedSubscriptionOpensSubRetrieve() {
        // A yearly purchase is set up before the first launch, which must find it and make the
        // user VIP.
        com.android.billingclient.api.TestBilling.pay("yearly");
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        CommentActivityTest.waitFor(UserSession::isVip);
        // Activities started by the first launch are cleared, so only the next launch's starts are
        // counted.
        shadowOf(first).clearNextStartedActivities();
        com.android.billingclient.api.TestBilling.clear();
        // The purchase is removed and the controller is dropped, so the next main screen builds a
        // new one and finds no purchase.
        SubscribeActivity.billingController = null;
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertFalse(UserSession.isVip());
        List<String> started = new ArrayList<>();
        // Drains every activity the second launch started, since SubRetrieveActivity need not be
        // the first one.
        for (Intent i; (i = shadowOf(next).getNextStartedActivity()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.contains(SubRetrieveActivity.class.getName()));
    }
}
