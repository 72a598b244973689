/*
 * Checks that a diamond purchase the store does not complete leaves both the session's balance and
 * the mood screen's counter unchanged. The test gives a signed-in session 40 diamonds and builds
 * the main screen first. It then opens the store from the mood screen's diamond view and lays out
 * the store dialog's list by hand so its first row exists. It taps that row's price and, after
 * waiting, rechecks both values. findList walks the dialog's view tree depth first to reach the
 * list.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A diamond pack tapped in the store, at the price the store answered, is refused by the unpaid store and the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class DiamondStoreTest {

    @Test
    public void refusedDiamondPurchaseKeepsTheBalance() throws Exception {
        // Runs before the session or any screen is touched.
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setAuthLogin(true);
        // 40 is the value both final asserts expect, so any charge or credit from the purchase
        // would change it.
        session.setDiamonds(40);
        // The store's purchases go through the billing controller the main screen sets up.
        Robolectric.buildActivity(MainActivity.class).setup();
        MoodActivity mood = Robolectric.buildActivity(MoodActivity.class).setup().visible().get();
        mood.findViewById(R.id.diamond).performClick();
        // Runs the main-looper work the click posted, so the store dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(store.isShowing());
        // Built this way, the list gets no child views until it is measured and laid out, so the
        // exact 1080 by 1920 bounds below give it room to bind the first row that getChildAt(0)
        // reads.
        RecyclerView packs = findList(store.getWindow().getDecorView());
        packs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        packs.layout(0, 0, 1080, 1920);
        android.widget.TextView price = packs.getChildAt(0).findViewById(R.id.item_price);
        // A shown, non-empty price is the sign that the store's answer arrived before the tap.
        assertTrue(price.isShown() && price.getText().length() > 0);
        price.performClick();
        // Fifty rounds of 20 ms, about one second, let the purchase attempt finish elsewhere and
        // post its result back to the main looper before the balance is checked.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(40, session.getTotalDiamonds());
        // The counter's text must parse to the same 40, so the screen and the stored balance
        // agree.
        assertEquals(40, Integer.parseInt(((android.widget.TextView) mood.findViewById(R.id.diamond)).getText().toString()));
    }

    /**
     * Depth-first search that returns the view itself if it is a RecyclerView, or else the first
     * one found among its children in order, or null if the tree holds none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
