/*
 * Binds a fixed array of AiToolItem entries to RecyclerView rows. Every row is inflated from the
 * single layout resource given at construction, and its view fields are wired through ButterKnife.
 * Each row shows the item's image, title and description resources and reports clicks to the
 * ToolClickListener by adapter position. The row count is the array length, so the list cannot
 * grow or shrink after construction.
 */
package com.ixtafen.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public final class CreatorSpaceAdapter2 extends RecyclerView.Adapter {
    public final AiToolItem[] items;
    public final int layoutId;
    public final ToolClickListener listener;

    public CreatorSpaceAdapter2(AiToolItem[] aiToolItems, int i, ToolClickListener toolClickListener) {
        this.items = aiToolItems;
        this.layoutId = i;
        this.listener = toolClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CreatorSpaceFragment$Adapter$VH creatorSpaceFragment$Adapter$VH = (CreatorSpaceFragment$Adapter$VH) viewHolder;
        AiToolItem item = this.items[i];
        creatorSpaceFragment$Adapter$VH.im.setImageResource(item.imageRes);
        creatorSpaceFragment$Adapter$VH.textView1.setText(item.titleRes);
        creatorSpaceFragment$Adapter$VH.textView2.setText(item.descriptionRes);
        // The position is read when the click happens rather than captured from i, so it reflects
        // the row's current place. It can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed.
        creatorSpaceFragment$Adapter$VH.itemView.setOnClickListener(v -> listener.onItemClick(creatorSpaceFragment$Adapter$VH.getAdapterPosition()));
        // A value of 0 means no background resource is applied, and the container keeps whatever
        // background it already has.
        if (item.backgroundRes != 0) {
            creatorSpaceFragment$Adapter$VH.container.setBackgroundResource(item.backgroundRes);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutId, viewGroup, false);
        CreatorSpaceFragment$Adapter$VH creatorSpaceFragment$Adapter$VH = new CreatorSpaceFragment$Adapter$VH(inflate);
        // Binding right after inflation fills the holder's view fields before onBindViewHolder
        // reads them.
        ButterKnife.bind(creatorSpaceFragment$Adapter$VH, inflate);
        return creatorSpaceFragment$Adapter$VH;
    }
}
