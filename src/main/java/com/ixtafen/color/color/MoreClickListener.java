/*
 * Opens the options dialog for a custom palette in the recent group. It wires the modify, delete
 * and cancel buttons to PatternClickListener, DeleteClickListener and a dismiss listener, all
 * sharing the same dialog.
 */
package com.ixtafen.color.color;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.coloring.ui.DialogDismissListener;
import app.coloring.ui.PatternClickListener;
import app.util.AppHelper;

import com.inapp.incolor.R;

public final class MoreClickListener implements View.OnClickListener {
    public final ColorPicker2 adapter;
    /**
     * The row's typep from onBindViewHolder; 1 is the recent-colours row.
     */
    public final int kind;
    public final int index;
    public final ColorGroupActivity$ColorListAdapter$ViewHolder holder;

    public MoreClickListener(ColorPicker2 adapter, int kind, int index, ColorGroupActivity$ColorListAdapter$ViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View v) {
        int k = kind;
        {
            int index = this.index;
            // The recent row and rows with no custom palette index get no dialog.
            if (k != 1 && index >= 0) {
                ColorPicker2 a = adapter;
                {
                    ColorGroupActivity ca = a.activity;
                    // Also skips indexes past the end of paletteNames.
                    if (index < ca.paletteNames.size()) {
                        View view = ca.getLayoutInflater().inflate(R.layout.dialog_color_group, null);
                        final AlertDialog dialog = new AlertDialog.Builder(v.getContext(), R.style.RateDialog)
                                .setView(view)
                                .create();
                        // The dialog is shown before its buttons are wired; the listeners only
                        // need the dialog reference.
                        AppHelper.showDialogSafely(dialog, true);
                        ColorGroupActivity$ColorListAdapter$ViewHolder vh = holder;
                        {
                            // PatternClickListener gets the row kind as well as the custom index,
                            // and DeleteClickListener gets the holder so it can read the row's
                            // current adapter position.
                            view.findViewById(R.id.modify).setOnClickListener(new PatternClickListener(a, k, dialog, index));
                            view.findViewById(R.id.delete).setOnClickListener(new DeleteClickListener(a, index, vh, dialog));
                            view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 17));
                        }
                    }
                }
            }
        }
    }
}
