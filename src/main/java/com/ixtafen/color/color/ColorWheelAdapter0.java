/*
 * Feeds a RecyclerView with one ColorWheel row per colour group. Each row forwards item changes
 * and custom taps to the caller's callback, and a click scrolls that row into view. While vipLimit
 * is on, every row except freeIndex shows an unlock overlay, and a tap on the overlay opens the
 * unlock dialog through GridUnlockClickListener. Setting the colours, the custom flag or the limit
 * rebinds all rows.
 */
package com.ixtafen.color.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.R;

public class ColorWheelAdapter0 extends RecyclerView.Adapter<ColorWheelAdapter0.ViewHolder> {
    public Color2Fragment color2Fragment;
    private ColorWheel.Colors[][] colors;
    private ColorWheel.Callback callback;
    private int freeIndex;
    private boolean vipLimit;
    private boolean custom;
    /**
     * Captured on attach so a row's click callback can scroll to it.
     */
    private RecyclerView recyclerView;

    public ColorWheelAdapter0(Color2Fragment color2Fragment, ColorWheel.Colors[][] colors, ColorWheel.Callback callback) {
        this.color2Fragment = color2Fragment;
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public boolean isCustom() {
        return custom;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        holder.colorWheel.setColores(colors[i], custom);
        holder.colorWheel.setEnabled(false);
        // A row is locked when vipLimit is on and it is not the free index. For example, freeIndex
        // 2 with vipLimit on leaves only row 2 open.
        holder.colorWheel.setVipLimit(vipLimit && i != freeIndex);
        holder.colorWheel.setCallback(new ColorWheel.Callback() {
            @Override
            public void onClick(ColorWheel colorWheel) {
                // The position is read at click time, not taken from the bound i, so the scroll
                // targets the row's current place even after the list has changed.
                recyclerView.smoothScrollToPosition(holder.getAdapterPosition());
            }

            @Override
            public void onCurrentItemChange(ColorWheel colorWheel, int currentItem) {
                callback.onCurrentItemChange(colorWheel, currentItem);
            }

            @Override
            public void onCustomTap(ColorWheel colorWheel) {
                callback.onCustomTap(colorWheel);
            }
        });

        holder.unlock.setVisibility(vipLimit && i != freeIndex ? View.VISIBLE : View.GONE);
        // The unlock listener keeps the holder, so the dialog is built from this row's context.
        holder.unlock.setOnClickListener(new GridUnlockClickListener(this, holder));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_colorwheel, viewGroup, false);

        return new ViewHolder(view);
    }

    public void setColors(ColorWheel.Colors[][] colors) {
        setColors(colors, false);
    }

    public void setColors(ColorWheel.Colors[][] colors, boolean custom) {
        this.colors = colors;
        this.custom = custom;
        if (custom) {
            // A custom set has no free row, so with vipLimit on every row gets the overlay.
            freeIndex = -1;
        }
        notifyDataSetChanged();
    }

    public void setFreeIndex(int freeIndex) {
        this.freeIndex = freeIndex;
    }

    /**
     * Rows are rebound only when the value actually changes.
     */
    public void setVipLimit(boolean vipLimit) {
        if (this.vipLimit != vipLimit) {
            this.vipLimit = vipLimit;
            notifyDataSetChanged();
        }
    }

    /**
     * The colorWheel and unlock fields are filled by the generated binding when ButterKnife.bind
     * runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.colorwheel)
        public ColorWheel colorWheel;
        @BindView(R.id.unlock)
        public View unlock;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
