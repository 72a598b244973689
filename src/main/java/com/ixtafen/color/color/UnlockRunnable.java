/*
 * Runs after a locked palette has been unlocked. It records the palette's range key, selects its
 * row, refreshes the old and new rows, and closes the activity with the result.
 */
package com.ixtafen.color.color;

public final class UnlockRunnable implements Runnable {
    public final ColorPicker2 adapter;
    public final ColorGroupActivity$ColorListAdapter$ViewHolder holder;
    /**
     * A list index from positionToIndex, not an adapter position, so the key matches the one
     * onBindViewHolder checks.
     */
    public final int position;

    public UnlockRunnable(ColorPicker2 adapter, ColorGroupActivity$ColorListAdapter$ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        ColorPicker2 a = adapter;
        {
            a.addedCustom = true;
            ColorGroupActivity$ColorListAdapter$ViewHolder vh = holder;
            int last = a.selectedPosition;
            String name = ColorGroupActivity.formatRange(a.group, position);
            ColorGroupActivity ca = a.activity;
            // Without a range key, nothing is added to unlockedColors.
            if (name != null) {
                ca.unlockedColors.add(name);
            }
            a.selectedPosition = vh.getBindingAdapterPosition();
            a.awaitingReward = false;
            if (last >= 0) {
                a.notifyItemChanged(last);
            }
            a.notifyItemChanged(a.selectedPosition);
            ca.setResultIntent();
            ca.finish();
        }
    }
}
