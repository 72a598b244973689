/*
 * Holds the three views of one blocked-user row, found once when the holder is created, so binding
 * a row later needs no further lookups.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.inapp.incolor.R;

/** A row of item_block_user: the user's avatar and name and the unblock button. */
public class BlackListActivity$Adapter$ViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView avatar;
    public TextView name;
    public View remove;

    public BlackListActivity$Adapter$ViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the row layout lacks, and that field then stays null.
        avatar = itemView.findViewById(R.id.avatar);
        name = itemView.findViewById(R.id.name);
        remove = itemView.findViewById(R.id.remove);
    }
}
