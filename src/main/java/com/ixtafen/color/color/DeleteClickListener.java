/*
 * Deletes a custom palette from the recent group after confirmation in the palette options dialog.
 * It removes both the palette's colours and its name and marks the result changed. It then shifts
 * the adapter's selection so it stays on the same row or a neighbour, and saves the custom
 * palettes.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.brush2.ColorItem;

public final class DeleteClickListener implements View.OnClickListener {
    public final ColorPicker2 adapter;
    public final int index;
    public final ColorGroupActivity$ColorListAdapter$ViewHolder holder;
    public final AlertDialog dialog;

    public DeleteClickListener(ColorPicker2 adapter, int index, ColorGroupActivity$ColorListAdapter$ViewHolder holder, AlertDialog dialog) {
        this.adapter = adapter;
        this.index = index;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ColorPicker2 a = adapter;
        final int last = holder.getBindingAdapterPosition();
        int index = this.index;
        {
            ColorGroupActivity ca = a.activity;
            // More than two palette entries means at least one custom palette exists beyond the
            // first two slots.
            if (index >= 0 && index < ca.paletteNames.size() && ca.palettes.length > 2) {
                ColorItem[][] colors = new ColorItem[ca.palettes.length - 1][];
                // Custom palettes start at offset 2 in the palette array
                for (int i = 0, k = 0, l = ca.palettes.length; i < l; i++) {
                    if (i != index + 2) {
                        colors[k++] = ca.palettes[i];
                    }
                }
                ca.palettes = colors;
                ca.paletteNames.remove(index);
                ca.allPalettes[0] = ca.palettes;
                ca.resultChanged = true;
                int firstItem = !ca.isPremium ? 1 : 0;
                if (a.recentGroup) firstItem++;
                // If the deleted row was selected, the selection moves to the row now at that
                // position, clamped between the first palette row and the new last row. For
                // example, a non-premium user with four palettes left who deletes selected
                // position 5 gets min(5, 4) = 4, then max(2, 4) = 4.
                if (a.selectedPosition == last) {
                    a.selectedPosition = Math.max(firstItem, a.selectedPosition = Math.min(last, a.getItemCount() - 1));
                } else if (a.selectedPosition > last) {
                    a.selectedPosition -= 1;
                }
                a.notifyDataSetChanged();
            }
            {
                // Saving and dismissing happen even when nothing was deleted.
                ca.saveCustomPalettes();
                dialog.dismiss();
            }
        }
    }
}
