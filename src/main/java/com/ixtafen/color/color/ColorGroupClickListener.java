/*
 * Handles a tap on one palette row in the colour group list. A locked row opens the unlock dialog
 * and hands an UnlockRunnable the row's list index. An unlocked row is marked selected, picks a
 * colour index inside the palette and closes the activity with its result. The adapter's
 * selectedPosition, selectedIndex and awaitingReward fields carry the choice back to
 * ColorGroupActivity through setResultIntent.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.brush2.ColorItem;
import app.util.AppHelper;

public final class ColorGroupClickListener implements View.OnClickListener {
    public final ColorPicker2 adapter;
    public final boolean locked;
    public final ColorGroupActivity$ColorListAdapter$ViewHolder holder;
    /**
     * Index into paletteNames, used here only for the recent group's dialog title.
     */
    public final int customIndex;
    public final int itemIndex;

    public ColorGroupClickListener(ColorPicker2 adapter, boolean locked, ColorGroupActivity$ColorListAdapter$ViewHolder holder, int customIndex, int itemIndex) {
        this.adapter = adapter;
        this.locked = locked;
        this.holder = holder;
        this.customIndex = customIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onClick(final View v) {
        ColorPicker2 a = adapter;
        int group = a.group;
        {
            boolean isLocked = locked;
            ColorGroupActivity$ColorListAdapter$ViewHolder vh = holder;
            final int index = itemIndex;
            ColorGroupActivity ca = a.activity;
            if (isLocked) {
                a.awaitingReward = true;
                int indexFromList = a.positionToIndex(vh.getBindingAdapterPosition());
                // The dialog title is the custom palette name in the recent group; otherwise it is
                // a string resource id picked per group kind from the same arrays onBindViewHolder
                // uses for the row label.
                String range = a.recentGroup ? (String) ca.paletteNames.get(customIndex) :
                        ca.getString(a.textureGroup ? ca.textureNames[index] :
                                a.gradientGroup ? ca.orderedCgroupNames[index] :
                                        ca.cgroupNames[index]);
                AppHelper.showUnlockColorsDialog(v.getContext(), ca.allPalettes[group][index], range, new UnlockRunnable(a, vh, indexFromList));
            } else {
                a.awaitingReward = false;
                // The previous selection is kept so the old row can be redrawn without its badge
                // once this row takes over.
                int last = a.selectedPosition;
                {
                    View elementView = vh.itemView;
                    elementView.setSelected(true);
                    vh.badge.setVisibility(View.VISIBLE);
                    vh.badge.setSelected(true);
                    a.selectedPosition = vh.getBindingAdapterPosition();

                    if (last != a.selectedPosition && last != RecyclerView.NO_POSITION) {
                        a.notifyItemChanged(last);
                    }
                }
                ColorItem[] colorItems = ca.allPalettes[group][index];
                // Leaves selectedIndex at the last visible colour in the palette; if no colour is
                // visible, it keeps whatever value it already had.
                for (int t = 0; t < colorItems.length; t++) {
                    if (colorItems[t].isVisible()) {
                        a.selectedIndex = t;
                    }
                }
                ca.setResultIntent();
                ca.finish();
            }
        }
    }
}
