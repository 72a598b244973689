/*
 * Feeds the colour group list, where each row shows one palette of the group chosen in the
 * constructor. Extra leading rows hold a subscription entry when the user isn't premium and an
 * add-palette entry in the recent group. positionToIndex and the constructor share the same offset
 * rule. onBindViewHolder wires each row to ColorGroupClickListener, GroupColorCallback and
 * MoreClickListener, which all write the selection back into selectedPosition, selectedIndex and
 * awaitingReward.
 */
package com.ixtafen.color.color;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickHandler;
import app.coloring.ui.MenuClickListener;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.util.HashSet;

public final class ColorPicker2 extends RecyclerView.Adapter {
    public final ColorGroupActivity activity;
    /**
     * Maps view type to layout: 0 and 1 are the two palette row layouts, 2 is the add-palette row
     * and 3 is the subscription row.
     */
    public final SparseIntArray layoutIds;
    public final int group;
    public final boolean textureGroup;
    public final boolean recentGroup;
    public final boolean gradientGroup;
    /**
     * Adapter position of the chosen row, or NO_POSITION when none is chosen.
     */
    public int selectedPosition;
    public int selectedIndex;

    /**
     * Starts true and is cleared by each path in the listeners that completes a selection.
     */
    public boolean awaitingReward;
    public boolean addedCustom;

    public ColorPicker2(ColorGroupActivity activity, int group, int selectedIndex) {
        this.activity = activity;
        selectedPosition = RecyclerView.NO_POSITION;
        this.selectedIndex = RecyclerView.NO_POSITION;
        awaitingReward = true;
        layoutIds = new SparseIntArray();
        layoutIds.put(0, R.layout.item_color_group1);
        layoutIds.put(1, R.layout.item_color_group2);
        layoutIds.put(2, R.layout.item_pallete_add);
        layoutIds.put(3, R.layout.item_color_sub);
        {
            this.group = group;
            textureGroup = group == 4;
            // Group 0 is the recent group, 2 and 3 are gradients, and 4 is textures.
            boolean r = (recentGroup = group == 0);
            {
                gradientGroup = group == 2 || group == 3;
                // The incoming palette index becomes an adapter position, so a non-premium user in
                // the recent group with index 1 gets position 3. The field selectedIndex is not
                // set from this argument and stays NO_POSITION.
                if (selectedIndex >= 0) {
                    int offset = !activity.isPremium ? 1 : 0;
                    if (r) offset++;
                    this.selectedPosition = selectedIndex + offset;
                }
            }
        }
    }

    /**
     * Reverses the constructor's offset: with the same example, position 3 becomes index 1, and
     * positions inside the leading rows come out negative.
     */
    public final int positionToIndex(int position) {
        if (position < 0) return RecyclerView.NO_POSITION;
        int offset = !activity.isPremium ? 1 : 0;
        if (recentGroup) offset++;
        return position - offset;
    }

    @Override
    public final int getItemCount() {
        ColorGroupActivity ca = activity;
        {
            int num = ca.allPalettes[group].length;
            // Adds one row for the subscription entry. The recent group's add row needs no extra
            // count because it takes typep 0, so palette 0 has no row of its own.
            return num + (ca.isPremium ? 0 : 1);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        ColorGroupActivity ca = activity;
        {
            boolean pro = ca.isPremium;
                int typ = 0;
                // Type 3 is the subscription row, type 2 the recent group's add row right after
                // it, type 1 a texture row and type 0 any other row.
                if (!pro && position == 0) typ = 3;
                else if (recentGroup && position == (pro ? 0 : 1)) typ = 2;
                else if (textureGroup) typ = 1;
                return typ;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorGroupActivity$ColorListAdapter$ViewHolder vh = (ColorGroupActivity$ColorListAdapter$ViewHolder) holder;
        ColorGroupActivity ca = activity;
        // typep is the palette array index for the row: the position minus one when a subscription
        // row leads.
        int typep = position + (ca.isPremium ? 0 : -1);
        // The subscription and add rows get only their click handler and skip everything below.
        switch (getItemViewType(position)) {
            case 2:
                vh.itemView.setOnClickListener(new ClickHandler(this, 21));
                return;
            case 3:
                vh.name.setOnClickListener(new MenuClickListener(8));
                return;
        }
        boolean l = false;
        {
            boolean pro = ca.isPremium;
            HashSet<String> unlocks = ca.unlockedColors;
            int index = positionToIndex(position);
            int group = this.group;
            // A row is locked only for non-premium users, and only when its range key exists and
            // isn't in unlockedColors; empty slots are never locked.
            if (!pro && index >= 0) {
                String k;
                if (!ColorGroupActivity.isEmptySlot(group, index) &&
                        (k = ColorGroupActivity.formatRange(group, index)) != null && !unlocks.contains(k)) l = true;
            }
        }
        {
            // In the recent group, palette 0 sits under the add row and palette 1 is the recent
            // row, so custom palettes begin at typep 2 and customIndex is their index in
            // paletteNames.
            int customIndex = typep - 2;
            vh.itemView.setSelected(position == selectedPosition);
            vh.itemView.setOnClickListener(new ColorGroupClickListener(this, l, vh, customIndex, typep));
            View r = vh.more;
            if (recentGroup) {
                if (r != null) {
                    String name;
                    {
                        // typep 1 is the recent-colours row, which gets a fixed title and no more
                        // button.
                        if (typep == 1) {
                            r.setVisibility(View.GONE);
                            name = ca.getString(R.string.recent);
                        } else {
                            r.setVisibility(View.VISIBLE);
                            if (customIndex >= 0 && customIndex < ca.paletteNames.size()) {
                                name = (String) ca.paletteNames.get(customIndex);
                            } else {
                                name = ca.getString(R.string.custom_color);
                            }
                        }
                        vh.name.setText(name);
                        vh.more.setOnClickListener(new MoreClickListener(this, typep, customIndex, vh));
                    }
                }
            } else {
                if (r != null) r.setVisibility(View.GONE);
                {
                    vh.name.setText(textureGroup ? ca.textureNames[typep] :
                            gradientGroup ? ca.orderedCgroupNames[typep] :
                                    ca.cgroupNames[typep]);
                }
            }
            // A row whose typep is past the end of the palette array keeps its name but gets no
            // colours and no colour callback.
            if (ca.allPalettes[group].length > typep) {
                vh.colorGroupLayout.setInValidColorClickable(true);
                vh.colorGroupLayout.setColors(ca.allPalettes[group][typep]);
                vh.colorGroupLayout.setSelectOnClick(false);
                // The locked flag makes colour taps go through the row click, so a locked palette
                // still shows the unlock dialog.
                vh.colorGroupLayout.setCallback(new GroupColorCallback(this, vh, l));
            }
            // The badge shows on locked or selected rows; its selected state means chosen, so it
            // stays off on locked rows.
            vh.badge.setVisibility(l || position == selectedPosition ?
                    View.VISIBLE : View.GONE);
            vh.badge.setSelected(!l && position == selectedPosition);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorGroupActivity ca = activity;
        {
            // An unknown view type would read layout id 0 from the SparseIntArray.
            View v = ca.getLayoutInflater().inflate(layoutIds.get(viewType), parent, false);
            ColorGroupActivity$ColorListAdapter$ViewHolder hold = new ColorGroupActivity$ColorListAdapter$ViewHolder(v);
            {
                // ButterKnife fills the holder's bound views from the inflated layout; more may be
                // absent, which onBindViewHolder checks for.
                ButterKnife.bind(hold, v);
                return hold;
            }
        }
    }
}
