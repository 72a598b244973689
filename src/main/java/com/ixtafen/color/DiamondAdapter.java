/*
 * Shows diamond packs from the parallel images, counts and prices arrays, with images setting the
 * row count. Tapping a price runs ActionClickListener type 3, which calls bindPriceState and then
 * reports the pack's SKU to clickListener.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class DiamondAdapter extends RecyclerView.Adapter {

    /**
     * images, counts and prices must be set before the list binds. counts and prices need at least
     * as many entries as images, or binding the extra rows throws.
     */
    public int[] images;
    public int[] counts;
    public String[] prices;
    public DiaAdapter.VH selectedHolder;
    public ItemClickListener2 clickListener;
    public PurchaseResultReceiver purchaseReceiver;
    public EmptyReceiver emptyReceiver;
    public View contentView;

    /**
     * Branches on the button's current enabled state. An enabled price becomes disabled and
     * unselected, with its text cleared and the spinner shown. A disabled price is re-enabled and
     * selected with the spinner hidden, but its text is not refilled here.
     */
    public final void bindPriceState(DiaAdapter.VH holder) {
        selectedHolder = holder;
        if (holder.price.isEnabled()) {
            holder.price.setSelected(false);
            holder.price.setEnabled(false);
            holder.loading.setVisibility(View.VISIBLE);
            holder.price.setText("");
        } else {
            holder.price.setSelected(true);
            holder.price.setEnabled(true);
            holder.loading.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        DiaAdapter.VH holder = (DiaAdapter.VH) holder_;
        holder.im.setImageResource(images[position]);
        // Shows the count with an x prefix, so a count of 5 displays as x5.
        holder.text.setText("x" + counts[position]);
        holder.price.setText(prices[position]);
        holder.price.setOnClickListener(new ActionClickListener(3, this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiaAdapter.VH holder = new DiaAdapter.VH(com.applovin.impl.SmallHelpers.inflate(parent, R.layout.item_buy_diamond, parent, false));
        ButterKnife.bind(holder, holder.itemView);
        return holder;
    }
}
