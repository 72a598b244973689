/*
 * Lists a profile's social links as name-value pairs for ProfileEditActivity. An extra "add" row
 * is shown while fewer than eight links exist. Link rows and the add row both send clicks to
 * listeners built with this adapter.
 */
package com.ixtafen.color;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.List;

public final class ProfileLinkAdapter extends RecyclerView.Adapter {
    public final ProfileEditActivity activity;
    public final List<Pair<String, String>> items;
    /**
     * Holds new Pair objects with the same name and value, so later replacement or removal of
     * entries in items does not change this list.
     */
    public final ArrayList<Pair<String, String>> itemsCopy;
    public int selectedIndex = -1;

    public ProfileLinkAdapter(ProfileEditActivity activity, ArrayList<Pair<String, String>> items) {
        this.activity = activity;
        this.items = items;
        itemsCopy = new ArrayList<>();
        for (Pair<String, String> item : items) {
            itemsCopy.add(new Pair<>(item.first, item.second));
        }
    }

    /**
     * Returns the value of the first pair whose name matches, or an empty string when none does.
     */
    public String findValue(String network) {
        for (Pair<String, String> item : items) {
            if (item.first.equals(network)) {
                return item.second;
            }
        }
        return "";
    }

    @Override
    public int getItemCount() {
        // Eight links fill the list; below that, one slot is added for the add row. For example, 3
        // links give 4 rows, and 8 links give 8.
        return items.size() + (items.size() == 8 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the trailing add row and type 0 a link. onCreateViewHolder inflates a
        // different layout for each.
        return position == getItemCount() - 1
                && items.size() != 8 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileEditActivity$Adapter$VH vh = (ProfileEditActivity$Adapter$VH) holder;
        if (getItemViewType(position) == 1) {
            vh.itemView.setOnClickListener(new ViewClickListener(this, 7));
            return;
        }
        Pair<String, String> item = items.get(position);
        String name = item.first;
        int iconIndex = 0;
        // Finds the icon by matching the name against the first eight socialNames. An unknown name
        // keeps index 0 and gets the first icon.
        for (int i = 0; i < 8; i++) {
            if (ProfileEditActivity.socialNames[i].equals(name)) {
                iconIndex = i;
                break;
            }
        }
        vh.im.setImageResource(ProfileEditActivity.socialIcons[iconIndex]);
        vh.title.setText(item.first);
        vh.content.setText(item.second);

        vh.itemView.setOnClickListener(new ActionClickListener(7, this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProfileEditActivity$Adapter$VH vh = new ProfileEditActivity$Adapter$VH(activity.getLayoutInflater().inflate(viewType == 0 ? R.layout.item_profile_link
                : R.layout.item_profile_link_add, parent, false));
        ButterKnife.bind(vh, vh.itemView);
        return vh;
    }
}
