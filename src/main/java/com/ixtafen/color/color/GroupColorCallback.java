/*
 * Receives colour taps from a row's colour strip and turns them into a row selection. Locked rows
 * replay the row click, which opens the unlock dialog. Unlocked rows store the chosen row and
 * colour and close the activity with the result.
 */
package com.ixtafen.color.color;

import app.brush2.ColorItem;
import app.brush2.ColorSelectionListener;

public final class GroupColorCallback implements ColorSelectionListener {
    public final ColorPicker2 adapter;
    public final ColorGroupActivity$ColorListAdapter$ViewHolder holder;
    /**
     * Set from the row's locked flag in onBindViewHolder.
     */
    public final boolean useItemClick;

    public GroupColorCallback(ColorPicker2 adapter, ColorGroupActivity$ColorListAdapter$ViewHolder holder, boolean useItemClick) {
        this.adapter = adapter;
        this.holder = holder;
        this.useItemClick = useItemClick;
    }

    @Override
    public final void onReset() {
        // A reset is treated as a tap on the whole row.
        holder.itemView.performClick();
    }

    @Override
    public final void onColorChanged(ColorItem item, int index) {
        ColorPicker2 a = adapter;
        {
            // The colour index is stored first on both paths, so it is kept through the unlock
            // flow.
            a.selectedIndex = index;
            boolean useItemClick = this.useItemClick;
            ColorGroupActivity$ColorListAdapter$ViewHolder vh = holder;
            {
                if (useItemClick) vh.itemView.performClick();
                else {
                    a.selectedPosition = vh.getBindingAdapterPosition();
                    a.awaitingReward = false;
                    ColorGroupActivity ca = a.activity;
                    {
                        ca.setResultIntent();
                        ca.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void onSelectIndex(int index) {
        // Same handling as onColorChanged, driven only by the index.
        ColorPicker2 a = adapter;
        {
            a.selectedIndex = index;
            boolean useItemClick = this.useItemClick;
            ColorGroupActivity$ColorListAdapter$ViewHolder vh = holder;
            {
                if (useItemClick) vh.itemView.performClick();
                else {
                    a.selectedPosition = vh.getBindingAdapterPosition();
                    a.awaitingReward = false;
                    ColorGroupActivity ca = a.activity;
                    {
                        ca.setResultIntent();
                        ca.finish();
                    }
                }
            }
        }
    }
}
