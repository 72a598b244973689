/*
 * Unblocks one user inside a Realm transaction. It loads the session's block list, removes the uid
 * from it, deletes the stored record, and tells the adapter that the row at the holder's position
 * is gone.
 */
package com.ixtafen.color;

import app.model.DataRecord;

public final class UserDeleteTransaction implements io.realm.Realm.Transaction {
        public final BlockedUserAdapter adapter;
        public final DataRecord user;
        public final BlackListActivity$Adapter$ViewHolder holder;

        public UserDeleteTransaction(BlockedUserAdapter adapter, DataRecord user, BlackListActivity$Adapter$ViewHolder holder) {
            this.adapter = adapter;
            this.user = user;
            this.holder = holder;
        }

        @Override
        public final void execute(io.realm.Realm realm) {
            UserSession session = UserSession.getInstance(App.instance);
            // The uid is read before deleteFromRealm, because a deleted Realm object can no longer
            // be read.
            String uid = user.realmGet$uid();
            session.loadBlockList();
            session.blockList.remove(uid);
            user.deleteFromRealm();
            adapter.notifyItemRemoved(holder.getAdapterPosition());
        }
    }
