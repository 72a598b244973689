/*
 * Lists ten AI style choices, each cell showing an image and its name. The cell whose position
 * equals the activity's styleIndex is highlighted. Taps go to ActionClickListener type 6, which
 * moves styleIndex and asks this adapter to rebind the previously chosen cell.
 */
package com.ixtafen.color;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class AiStyleAdapter extends RecyclerView.Adapter {

    /**
     * Parallel to styleImages by index. Both arrays hold ten entries, and getItemCount uses
     * styleImages' length.
     */
    public final int[] styleNames = {
        R.string.ai_style1,
        R.string.ai_style2,
        R.string.ai_style3,
        R.string.ai_style4,
        R.string.ai_style5,
        R.string.ai_style6,
        R.string.ai_style7,
        R.string.ai_style8,
        R.string.ai_style9,
        R.string.ai_style10
    };
    public final int[] styleImages = {
        R.drawable.american_comics_a,
        R.drawable.cartoons_a,
        R.drawable.two_dimensional_a,
        R.drawable.pixar_a,
        R.drawable.japanese_comics_a,
        R.drawable.classicism_a,
        R.drawable.chinese_ancient_style_a,
        R.drawable.graffiti_a,
        R.drawable.decorative_art_a,
        R.drawable.cute_style_a
    };
    public final Photo2LineArtActivity activity;

    public AiStyleAdapter(Photo2LineArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return styleImages.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Photo2LineArtActivity$ItemAdapter$VH vh = (Photo2LineArtActivity$ItemAdapter$VH) holder;
        vh.imageView.setImageResource(styleImages[position]);
        // The name is trimmed and every space becomes a line break, so "Pop Art" shows on two
        // lines.
        vh.text.setText(activity.getResources().getString(styleNames[position]).trim().replace(" ", "\n"));
        // Compares the holder's binding position, not the position argument, with
        // activity.styleIndex.
        boolean selected = vh.getBindingAdapterPosition() == activity.styleIndex;
        vh.imageView.setSelected(selected);
        vh.text.setSelected(selected);
        // A fresh listener carrying this adapter and the holder is attached on every bind.
        vh.itemView.setOnClickListener(new ActionClickListener(6, this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Photo2LineArtActivity$ItemAdapter$VH vh = new Photo2LineArtActivity$ItemAdapter$VH(activity.getLayoutInflater().inflate(R.layout.item_ai_cell, parent, false));
        // Binds the holder's annotated view fields, which onBindViewHolder then reads.
        ButterKnife.bind(vh, vh.itemView);
        return vh;
    }
}
