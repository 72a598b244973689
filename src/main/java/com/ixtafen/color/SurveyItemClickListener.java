/*
 * Toggles a survey option when its row is clicked and updates the adapter's shared answer state.
 * In multi-select mode it flips the row's bit in chosen and stores bits 0 to 31 as a mask in the
 * page's selected slot. Otherwise it makes the row the page's single answer and refreshes the old
 * row, or clears the answer when the same row is clicked again. Newly ticked rows get a short pop
 * animation, and the activity's button is enabled only while the page has an answer.
 */
package com.ixtafen.color;

import android.view.View;

import java.util.BitSet;

import com.ixtafen.color.AppGlobals.AdUtils;

public final class SurveyItemClickListener implements View.OnClickListener {
    public final SurveyAdapter2 adapter;
    public final StylePreferActivity$QueAdapter$ViewHolder holder;
    public final boolean multiSelect;

    public SurveyItemClickListener(SurveyAdapter2 surveyAdapter2, StylePreferActivity$QueAdapter$ViewHolder holder, boolean z) {
        this.adapter = surveyAdapter2;
        this.holder = holder;
        this.multiSelect = z;
    }

    @Override
    public final void onClick(View view) {
        SurveyAdapter2 adapter = this.adapter;
        adapter.getClass();
        StylePreferActivity$QueAdapter$ViewHolder viewHolder = this.holder;
        boolean z = true;
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        boolean z2 = this.multiSelect;
        BitSet bitSet = adapter.chosen;
        if (z2) {
            z = !bitSet.get(bindingAdapterPosition);
            if (z) {
                // The one-wide range changes only this row's bit.
                bitSet.set(bindingAdapterPosition, bindingAdapterPosition + 1);
            } else {
                bitSet.clear(bindingAdapterPosition, bindingAdapterPosition + 1);
            }
            float[] fArr = AdUtils.defaultPossibilities;
            // Pack the chosen options into a bit mask
            int i = 0;
            for (int i2 = 0; i2 < 32; i2++) {
                if (bitSet.get(i2)) {
                    // With rows 0 and 2 ticked, the mask is 1 | 4 = 5.
                    i |= 1 << i2;
                }
            }
            adapter.selected[adapter.page] = i;
        } else {
            int i3 = adapter.selected[adapter.page];
            z = i3 != bindingAdapterPosition;
            if (z) {
                adapter.selected[adapter.page] = bindingAdapterPosition;
                if (i3 >= 0) {
                    // Rebinding the old row clears its checkbox; -1 means nothing was chosen
                    // before.
                    adapter.notifyItemChanged(i3);
                }
            } else if (bindingAdapterPosition == i3) {
                adapter.selected[adapter.page] = -1;
            }
        }
        if (z) {
            // Cancelling first keeps fast repeated clicks from stacking animations.
            viewHolder.itemView.animate().cancel();
            viewHolder.itemView.animate().scaleX(1.01f).scaleY(1.01f).setDuration(100L).setListener(new ScaleUpEndListener(viewHolder)).start();
        }
        // Multi-select needs at least one ticked bit; single choice needs an index of 0 or more.
        adapter.activity.button.setEnabled(!(z2 ? bitSet.isEmpty() : adapter.selected[adapter.page] < 0));
        viewHolder.checkbox.setChecked(z);
        viewHolder.itemView.setSelected(z);
    }
}
