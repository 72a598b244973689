/*
 * Drives the block list in two ways. One test puts a blocked uid straight into the shared
 * UserSession, then unblocks it from the list row and its confirm dialog. The other blocks a user
 * from that user's page against the local server. Both read the result from the same session
 * singleton and from the list adapter's count.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.DataRecord;
import io.realm.Realm;

/** Unblocking a user removes it from the block list and from the screen. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest {

    @Test
    public void unblockRemovesTheUser() {
        Realm realm = Realm.getDefaultInstance();
        // The record is written in its own transaction before the screen is built, so it is
        // already stored when the list loads.
        realm.executeTransaction(r -> r.copyToRealm(new DataRecord("Bob", "bob")));
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        // The list is loaded before "bob" is added, so the add lands in the set the screen will
        // read.
        session.loadBlockList();
        session.blockList.add("bob");

        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // Rows exist only after a measure and layout pass; without it
        // findViewHolderForAdapterPosition(0) finds no holder.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 1000);
        assertEquals(1, activity.adapter.getItemCount());
        ((BlackListActivity$Adapter$ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0)).remove.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the confirm posts, so the removal is done before the counts
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.adapter.getItemCount());
        assertFalse(session.isBlocked("bob"));
    }
    @Test
    public void userBlockedOnTheirPageIsListed() throws Exception {
        start.ProgramStart.startProviders();
        localserver.Backend.set("users/rude1/name", "Rude");
        com.ixtafen.color.inspiration.PersonalPageActivity page = Robolectric.buildActivity(com.ixtafen.color.inspiration.PersonalPageActivity.class,
                new android.content.Intent().putExtra(android.content.Intent.EXTRA_UID, "rude1")).setup().get();
        shadowOf(page).clickMenuItem(com.inapp.incolor.R.id.block);
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(com.inapp.incolor.R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserSession.getInstance(RuntimeEnvironment.getApplication()).isBlocked("rude1"));
        BlackListActivity list = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertEquals(1, list.adapter.getItemCount());
    }
}
