/*
 * Shows a fixed set of ten AI style choices as image-and-label cells for
 * Doodle2MasterpieceActivity, and marks the chosen cell as selected. Clicks go to an
 * ActionClickListener, which is given this adapter and the holder.
 */
package com.ixtafen.color;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class AiStyleAdapter2 extends RecyclerView.Adapter {
    public final Doodle2MasterpieceActivity activity;
    /**
     * This array and labelResIds are read by the same position, so both must stay the same length
     * and in the same order. The item count comes from this array alone.
     */
    public final int[] imageResIds = { R.drawable.american_comics_a, R.drawable.cartoons_a, R.drawable.two_dimensional_a,
            R.drawable.pixar_a, R.drawable.japanese_comics_a, R.drawable.classicism_a, R.drawable.chinese_ancient_style_a,
            R.drawable.graffiti_a, R.drawable.decorative_art_a, R.drawable.cute_style_a };
    public final int[] labelResIds = { R.string.ai_style1, R.string.ai_style2, R.string.ai_style3, R.string.ai_style4,
            R.string.ai_style5, R.string.ai_style6, R.string.ai_style7, R.string.ai_style8, R.string.ai_style9,
            R.string.ai_style10 };
    /**
     * Defaults to 0, so the first style is shown as selected until something else sets this.
     */
    public int selectedIndex;

    public AiStyleAdapter2(Doodle2MasterpieceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Doodle2MasterpieceActivity$ItemAdapter$VH vh = (Doodle2MasterpieceActivity$ItemAdapter$VH) holder;
        vh.imageView.setImageResource(imageResIds[position]);
        // Each space in the trimmed label becomes a line break, so every word gets its own line.
        // For example, "Cute Style" shows as "Cute" above "Style".
        vh.text.setText(activity.getResources().getString(labelResIds[position]).trim().replace(" ", "\n"));
        // Selection is checked against the holder's adapter position, and the state is set on both
        // views so that selectors in their drawables can react.
        boolean selected = vh.getBindingAdapterPosition() == selectedIndex;
        vh.imageView.setSelected(selected);
        vh.text.setSelected(selected);
        vh.itemView.setOnClickListener(new ActionClickListener(4, this, vh));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Doodle2MasterpieceActivity$ItemAdapter$VH vh = new Doodle2MasterpieceActivity$ItemAdapter$VH(activity.getLayoutInflater()
                .inflate(R.layout.item_ai_cell, parent, false));
        // ButterKnife fills the holder's annotated view fields. onBindViewHolder relies on
        // imageView and text being non-null.
        ButterKnife.bind(vh, vh.itemView);
        return vh;
    }
}
