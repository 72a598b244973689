/*
 * Handles clicks on notification rows for NotificationAdapter2. Mode 0 opens what a notification
 * points to; any other mode follows the notification's sender. Both modes read the holder's
 * current adapter position and do nothing when it falls outside the results. Opening goes to the
 * sender's personal page for type 3 and to the comment screen for other types, and then the record
 * is passed to a Realm transaction and the row is reported as removed. Following writes a server
 * timestamp under the current user's following node in Firebase Realtime Database.
 */
package com.ixtafen.color;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import android.view.View;

import com.ixtafen.color.inspiration.PersonalPageActivity;

import app.model.NotificationRecord;

public final class NotificationClickListener implements View.OnClickListener {
    public final int mode;
    public final NotificationAdapter2 adapter;
    public final NotificationFragment.Adapter.ViewHolder holder;

    public NotificationClickListener(NotificationAdapter2 notificationAdapter2, NotificationFragment.Adapter.ViewHolder notificationFragment$Adapter$ViewHolder, int i) {
        this.mode = i;
        this.adapter = notificationAdapter2;
        this.holder = notificationFragment$Adapter$ViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                NotificationAdapter2 notificationAdapter2 = this.adapter;
                notificationAdapter2.getClass();
                int adapterPosition = this.holder.getAdapterPosition();
                io.realm.RealmResults realmResults = notificationAdapter2.notifications;
                // The position can be -1 (NO_POSITION) while the row is detached or animating out,
                // and the range check makes such clicks do nothing.
                if (adapterPosition >= 0 && adapterPosition < realmResults.size()) {
                    NotificationRecord notificationRecord = (NotificationRecord) realmResults.get(adapterPosition);
                    if (notificationRecord.realmGet$type() != 3) {
                        CommentActivity.show(view.getContext(), notificationRecord.realmGet$extra2());
                    } else {
                        PersonalPageActivity.start(view.getContext(), notificationRecord.realmGet$uid());
                    }
                    notificationAdapter2.realm.executeTransaction(new RealmTransactionAction(notificationRecord, 3));
                    // The removal is announced after the transaction and at the same position that
                    // was read above.
                    notificationAdapter2.notifyItemRemoved(adapterPosition);
                    return;
                }
                return;
            default:
                NotificationAdapter2 notificationAdapter22 = this.adapter;
                notificationAdapter22.getClass();
                // The button stays disabled while the write is pending. It is re-enabled at once
                // on a bad position; otherwise the view goes to TaskResultHandler mode 2 along
                // with the holder.
                view.setEnabled(false);
                DatabaseReference following = FirebaseDatabase.getInstance().getReference().child("users").child(UserSession.getInstance(App.instance).getUid()).child("following");
                NotificationFragment.Adapter.ViewHolder notificationFragment$Adapter$ViewHolder = this.holder;
                int position = notificationFragment$Adapter$ViewHolder.getAdapterPosition();
                if (position < 0 || position >= notificationAdapter22.notifications.size()) {
                    view.setEnabled(true);
                    return;
                }
                // The path is users/{current uid}/following/{sender uid}, for example
                // users/A/following/B when user A follows B. The value written is the server's
                // time of the write.
                DatabaseReference followedUser = following.child(((NotificationRecord) notificationAdapter22.notifications.get(position)).realmGet$uid());
                TaskResultHandler taskResultHandler = new TaskResultHandler(notificationAdapter22, notificationFragment$Adapter$ViewHolder, view, 2);
                // Passing the activity scopes the completion listener to it, so the listener is
                // removed when the activity stops.
                followedUser.setValue(ServerValue.TIMESTAMP).addOnCompleteListener(notificationAdapter22.activity, taskResultHandler);
                return;
        }
    }
}
