/*
 * Follows back a notification's sender by writing the server time under the current user's
 * following node, keyed by the sender's uid. The write's completion goes to TaskResultHandler
 * (kind 2) together with the button.
 */
package com.ixtafen.color;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import android.view.View;

import app.model.NotificationRecord;

/**
 * The follow-back button of a follow row in NotificationAdapter (kind 5): writes the sender under
 * users/<own uid>/following; the button stays disabled once the write succeeds.
 */
public final class LikeCommentCall5 implements View.OnClickListener {
    public final int kind;
    public final NotificationAdapter adapter;
    public final NotificationActivity$Adapter$ViewHolder holder;

    public LikeCommentCall5(int kind, NotificationAdapter adapter, NotificationActivity$Adapter$ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Disabled at once, so repeated taps cannot start a second write while this one runs.
        view.setEnabled(false);
        DatabaseReference following = FirebaseDatabase.getInstance().getReference().child("users").child(UserSession.getInstance(App.instance).getUid()).child("following");
        int position = holder.getAdapterPosition();
        // getAdapterPosition gives -1 for a row that is no longer bound. In that case, or past the
        // list's end, the button is enabled again and nothing is written.
        if (position < 0 || position >= adapter.notifications.size()) {
            view.setEnabled(true);
            return;
        }
        DatabaseReference followedUser = following.child(((NotificationRecord) adapter.notifications.get(position)).realmGet$uid());
        // ServerValue.TIMESTAMP is replaced by the server's own time when the write is applied.
        followedUser.setValue(ServerValue.TIMESTAMP).addOnCompleteListener(adapter.activity, new TaskResultHandler(adapter, holder, view, 2));
    }
}
