/*
 * Shows the hot artists held by the parent HotAdapter as avatars with names. It reads the parent's
 * list on every call, so counts and items follow whatever the parent holds. Tapping the row or the
 * avatar opens that artist's personal page through ArtistClickListener.
 */
package com.ixtafen.color.inspiration;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.data.Post;
import com.inapp.incolor.R;

public final class ArtistAvatarAdapter extends RecyclerView.Adapter {
    public final HotAdapter parent;

    public ArtistAvatarAdapter(HotAdapter hotAdapter) {
        parent = hotAdapter;
    }

    @Override
    public final int getItemCount() {
        return parent.hotArtists.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item layout must keep the avatar ImageView at child 0 and the name TextView at child
        // 1.
        ViewGroup root = (ViewGroup) holder.itemView;
        ImageView avatar = (ImageView) root.getChildAt(0);
        avatar.setImageURI(Post.userAvatar(((UserItem) parent.hotArtists.get(position)).uid));
        // Listeners keep the ViewHolder rather than a position, so they look up the artist when
        // clicked.
        holder.itemView.setOnClickListener(new ArtistClickListener(this, holder, 0));
        avatar.setOnClickListener(new ArtistClickListener(this, holder, 1));
        ((TextView)root.getChildAt(1)).setText(((UserItem) parent.hotArtists.get(position)).name);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artist_avater, parent, false);
        return new DiscoverAdapter$ViewHolder(v);
    }
}
