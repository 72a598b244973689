/*
 * Builds each item in code as a bare ImageView and binds it by finding the pair's first value in
 * ProfileEditActivity.socialNames. The index it finds picks the icon from socialIcons at the same
 * position. The pair's second value is cast to a String and opened with an ACTION_VIEW intent.
 */
package com.ixtafen.color.my;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.color.ProfileEditActivity;

import java.util.List;

/**
 * A profile's row of social links: one icon per (network name, link) pair, in the order given;
 * a tap opens the link.
 */
public final class SocialLinkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as passed in. Item count and binding read it directly, so a change to the list shows
     * only after a notify call.
     */
    public final List<? extends Pair> links;

    public SocialLinkAdapter(List<? extends Pair> links) {
        this.links = links;
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // 35 dp converted to pixels. On a screen of density 2.0 this is Math.round(70.0) = 70 px,
        // used for both width and height.
        int size = Math.round(35 * parent.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the icon. No
        // fields are needed because onBindViewHolder casts itemView back to ImageView.
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Pair link = links.get(position);
        // A name outside the known networks shows the first icon.
        int iconIndex = 0;
        // Linear search, and socialIcons must stay aligned with socialNames index by index. equals
        // is called on the array entry, so a null first value matches nothing and keeps index 0.
        for (int i = 0; i < ProfileEditActivity.socialNames.length; i++) {
            if (ProfileEditActivity.socialNames[i].equals(link.first)) {
                iconIndex = i;
                break;
            }
        }
        ((ImageView) holder.itemView).setImageResource(ProfileEditActivity.socialIcons[iconIndex]);
        // The cast throws ClassCastException if the pair's second value is not a String.
        String url = (String) link.second;
        // The listener is replaced on every bind, so a recycled view never keeps the link of an
        // earlier position.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
