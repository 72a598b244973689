package com.ixtafen.color;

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
        view.setEnabled(false);
        E4.e following = E4.g_2.a().b().a("users").a(UserSession.getInstance(App.instance).getUid()).a("following");
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.notifications.size()) {
            view.setEnabled(true);
            return;
        }
        E4.e followedUser = following.a(((NotificationRecord) adapter.notifications.get(position)).realmGet$uid());
        followedUser.b(E4.l.a).addOnCompleteListener(adapter.activity, new TaskResultHandler(adapter, holder, view, 2));
    }
}
