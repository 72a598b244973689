/*
 * Lists stored DataRecord entries, newest createdAt first, in a RecyclerView of block-user rows.
 * The constructor opens the default Realm and runs the sorted query once. Each bound row then
 * reads its avatar and name from those live results, and its remove button is given a
 * UserDeleteListener. That listener receives this adapter, the record and the holder, so it can
 * update the list afterwards.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import io.realm.Sort;
import io.realm.RealmQuery;

import app.model.DataRecord;

public final class BlockedUserAdapter extends RecyclerView.Adapter<BlackListActivity$Adapter$ViewHolder> {

    public final io.realm.Realm realm;
    public final io.realm.RealmResults blockedUsers;

    public BlockedUserAdapter() {
        // The Realm stays open for the adapter's whole life because every bind reads from the
        // RealmResults it produced.
        realm = io.realm.Realm.getDefaultInstance();
        RealmQuery query = realm.where(DataRecord.class);
        query.sort("createdAt", Sort.DESCENDING);
        blockedUsers = query.findAll();
    }

    @Override
    public BlackListActivity$Adapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View content = com.applovin.impl.SmallHelpers.inflate(parent, R.layout.item_block_user, parent, false);
        BlackListActivity$Adapter$ViewHolder holder = new BlackListActivity$Adapter$ViewHolder(content);
        ButterKnife.bind(holder, content);
        return holder;
    }

    @Override
    public void onBindViewHolder(BlackListActivity$Adapter$ViewHolder holder, int position) {

        // The position indexes straight into the same results that getItemCount sizes, so rows and
        // count stay in step.
        final DataRecord blockedUser = (DataRecord) blockedUsers.get(position);
        holder.avatar.setImageURI(Post.userAvatar(blockedUser.realmGet$uid()));
        holder.name.setText(blockedUser.realmGet$name());
        holder.remove.setOnClickListener(new UserDeleteListener(this, blockedUser, holder, 0));
    }

    @Override
    public int getItemCount() {
        return blockedUsers.size();
    }
}
