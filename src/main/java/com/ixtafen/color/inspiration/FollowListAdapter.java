/*
 * Lists users with their avatar, name, optional description and a follow button. Each follow
 * button goes through ActionClickListener type 0, which toggles the follow and updates this
 * FollowHolder, and a tap on the row goes to SwitchClickListener.
 */
package com.ixtafen.color.inspiration;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

import app.model.UserInfo;

import java.util.List;

public final class FollowListAdapter extends RecyclerView.Adapter {
    public List users;

    @Override
    public final int getItemCount() {
        return users.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowHolder vh = (FollowHolder) holder;
        // Rows of view type 1000 use the loading layout and get no data bound.
        if (super.getItemViewType(position) != 1000) {
            final UserInfo userInfo = (UserInfo) users.get(position);
            vh.avatar.setImageURI(Post.userAvatar(userInfo.uid));
            vh.name.setText(userInfo.name);

            // The description is hidden when null or empty so it takes no space.
            vh.description.setVisibility(TextUtils.isEmpty(userInfo.description) ? View.GONE : View.VISIBLE);
            vh.description.setText(userInfo.description);

            vh.setFollowing(userInfo.following);

            // Passes the holder so the listener can update the button before and after the
            // database write.
            vh.follow.setOnClickListener(new ActionClickListener(0, vh, userInfo));
            vh.itemView.setOnClickListener(new SwitchClickListener(userInfo, 2));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        int layout = type == 1000 ? R.layout.loading4 : R.layout.item_follow;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new FollowHolder(v);
    }
}
