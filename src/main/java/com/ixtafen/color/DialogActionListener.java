/*
 * Runs one of three actions when a dialog button is pressed, chosen by the code given at
 * construction. The actions are clearing the notification list, closing the free-picture screen,
 * or logging out from the profile editor. The target is cast to NotificationFragment,
 * FreePictureActivity or ProfileEditActivity to match the code.
 */
package com.ixtafen.color;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

import io.realm.Realm;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                NotificationFragment notificationFragment = (NotificationFragment) obj;
                NotificationAdapter2 notificationAdapter2 = notificationFragment.adapter;
                // The Realm transaction runs first. The adapter is then marked as loading and
                // redrawn in full, and the toolbar's delete item is hidden.
                notificationAdapter2.realm.executeTransaction(new MultiTypeCallback(2));
                notificationAdapter2.loading = true;
                RecyclerView recyclerView = notificationAdapter2.recyclerView;
                // recyclerView is null when the adapter is not attached, which skips this step.
                // When attached, clearing the recycled view pool drops cached row views so none is
                // reused across the full refresh below.
                if (recyclerView != null) {
                    recyclerView.getRecycledViewPool().clear();
                }
                notificationAdapter2.notifyDataSetChanged();
                notificationFragment.toolbar.getMenu().findItem(R.id.delete).setVisible(false);
                return;
            case 1:
                int i2 = FreePictureActivity.FLAG_NONE;
                ((FreePictureActivity) obj).finish();
                return;
            default:
                ProfileEditActivity profileEditActivity = (ProfileEditActivity) obj;
                // The intent is created only if it is absent, so any extras already on photoIntent
                // are returned along with ACTION_LOGOUT and RESULT_OK (-1).
                if (profileEditActivity.photoIntent == null) {
                    profileEditActivity.photoIntent = new Intent();
                }
                profileEditActivity.photoIntent.setAction("ACTION_LOGOUT");
                profileEditActivity.setResult(-1, profileEditActivity.photoIntent);
                Realm.getDefaultInstance().executeTransaction(new MultiTypeCallback(3));
                profileEditActivity.finish();
                return;
        }
    }
}
