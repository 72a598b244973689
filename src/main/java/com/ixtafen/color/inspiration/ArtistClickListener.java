package com.ixtafen.color.inspiration;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Opens the personal page of the hot artist a row currently shows. The type field tells a row
 * click from an avatar click, and both open the same page.
 */
public final class ArtistClickListener implements View.OnClickListener {
    public final int type;
    public final ArtistAvatarAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ArtistClickListener(ArtistAvatarAdapter adapter, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so the row maps to its current artist, and a click
        // on a row with NO_POSITION is dropped.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (type) {
            case 0:
                PersonalPageActivity.start(v.getContext(), ((UserItem) adapter.parent.hotArtists.get(position)).uid);
                return;
            default:
                PersonalPageActivity.start(v.getContext(), ((UserItem) adapter.parent.hotArtists.get(position)).uid);
                return;
        }
    }
}
