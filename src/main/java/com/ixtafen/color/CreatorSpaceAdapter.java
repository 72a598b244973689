/*
 * Adapter that shows two fixed creator cards, each with an image, a title and a visible ad badge.
 * It inflates rows from item_create_ad and binds them to their holder with ButterKnife. Each card
 * gets a ViewClickListener of kind 1, which opens a link chosen by the card's position.
 */
package com.ixtafen.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class CreatorSpaceAdapter extends RecyclerView.Adapter {
    /**
     * imageIds and titles are parallel arrays indexed by adapter position, so both need at least
     * getItemCount() entries.
     */
    public final int[] imageIds = {R.drawable.ai_img_paper, R.drawable.ai_img_sketch};
    public final String[] titles = {"Paper Color", "SketchOne"};



    @Override
    public final int getItemCount() {
        // Fixed at two to match the arrays. Raising it without growing them makes onBindViewHolder
        // throw ArrayIndexOutOfBoundsException.
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreatorSpaceFragment$Adapter2$VH vh = (CreatorSpaceFragment$Adapter2$VH) holder;
        vh.adBadge.setVisibility(View.VISIBLE);
        vh.imageView.setImageResource(imageIds[position]);
        vh.textView.setText(titles[position]);
        // The holder itself is passed, not the position, so the listener reads the holder's
        // current position when the click happens.
        vh.itemView.setOnClickListener(new ViewClickListener(vh, 1));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_ad, parent, false);
        CreatorSpaceFragment$Adapter2$VH holder = new CreatorSpaceFragment$Adapter2$VH(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
