/*
 * Rows come from the static Brush.brushes array as simple text items; binding marks the row whose
 * brush the paint board uses, and a click moves the mark, sets that brush and dismisses the sheet.
 * The one-element selected array is shared with the caller.
 */
package com.ixtafen.color.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.paintboard.Brush;

/**
 * The brush list of the free drawing screen's brush sheet: one row per brush, named; a tap puts
 * that brush on the paint board, marks its row (selected holds the marked row) and closes the
 * sheet.
 */
public final class DialogClickListener extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FreeDrawActivity activity;
    public final View[] selected;

    public DialogClickListener(FreeDrawActivity activity, View[] selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public int getItemCount() {
        // A null brush array gives an empty list instead of a crash.
        return Brush.brushes == null ? 0 : Brush.brushes.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Brush brush = Brush.brushes[position];
        ((TextView) holder.itemView).setText(brush.brushName);
        // Compared by identity, so only the same Brush instance from the array counts as current.
        boolean current = activity.paintBoard.getBrush() == brush;
        holder.itemView.setSelected(current);
        if (current) {
            // setSelected above also clears the mark on a recycled row; selected[0] follows only
            // the current brush's row.
            selected[0] = holder.itemView;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selected[0] is null when no current row was bound yet, so the old mark is
                // cleared only if present.
                if (selected[0] != null) {
                    selected[0].setSelected(false);
                }
                selected[0] = view;
                view.setSelected(true);
                activity.paintBoard.setBrush(brush);
                activity.brushSheet.dismiss();
            }
        });
    }
}
