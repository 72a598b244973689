/*
 * Looks up a notification row's five views once, when the holder is created, so each later bind
 * reads these fields instead of searching the row's view tree again.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;

/** A row of NotificationAdapter; views a row's layout lacks stay null. */
public class NotificationActivity$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView avatar;
    public SimpleDraweeView thumb;
    public View follow;
    public TextView content;
    public TextView content2;

    public NotificationActivity$Adapter$ViewHolder(View itemView) {
        super(itemView);
        // Each lookup searches only this row's itemView, so every holder keeps its own views; code
        // that binds a row must check a field for null before using it.
        avatar = itemView.findViewById(R.id.avatar);
        thumb = itemView.findViewById(R.id.thumb);
        follow = itemView.findViewById(R.id.follow);
        content = itemView.findViewById(R.id.content);
        content2 = itemView.findViewById(R.id.content2);
    }
}
