/*
 * Feeds one data-only message to MyFirebaseMessagingService and checks three things. The message
 * must be stored as a NotificationRecord in the default Realm and posted through
 * NotificationManager. NotificationActivity's fragment must list it. The toolbar's delete action,
 * once confirmed, must empty both the store and the list.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import app.model.NotificationRecord;
import io.realm.Realm;

/** A message becomes a stored and posted notification that the list shows; delete-all empties the list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListTest {

    @Test
    public void messageIsStoredListedAndDeleteAllEmptiesTheList() {
        // The message targets the session's own uid, so it is addressed to the current user.
        String me = UserSession.getInstance(RuntimeEnvironment.getApplication()).getUid();
        Map<String, String> data = new HashMap<>();
        // Type 3 reappears below as the list row's view type.
        data.put("type", "3");
        data.put("name", "Ann");
        data.put("uid", "ann");
        data.put("targetUid", me);
        // setupService creates the service, and the RemoteMessage is built directly from the data
        // map.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        assertEquals(1, Realm.getDefaultInstance().where(NotificationRecord.class).count());
        assertEquals(1, shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        NotificationFragment fragment = (NotificationFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals(3, fragment.adapter.getItemViewType(0));

        // The delete item opens an AlertDialog. Its positive button confirms, and idling the main
        // looper lets the deletion and the list refresh run.
        fragment.toolbar.getMenu().performIdentifierAction(R.id.delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Realm.getDefaultInstance().where(NotificationRecord.class).count());
        // With no records left, row 0 reports view type 777 instead of the message's 3.
        assertEquals(777, fragment.adapter.getItemViewType(0));
    }
}
