package com.ixtafen.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.inapp.incolor.R;

import app.model.DataRecord;

/**
 * The unblock button of a blocked user's row: asks first, then DialogClickListener(0) removes the
 * user from the block list and the row (UserDeleteTransaction).
 */
public final class UserDeleteListener implements View.OnClickListener {
    public final BlockedUserAdapter adapter;
    public final DataRecord user;
    public final BlackListActivity$Adapter$ViewHolder holder;
    public final int kind;

    public UserDeleteListener(BlockedUserAdapter adapter, DataRecord user, BlackListActivity$Adapter$ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(view.getContext())
                .setMessage(view.getContext().getString(R.string.unblock_confirm, user.realmGet$name()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogClickListener(adapter, user, holder, 0))
                .show();
    }
}
