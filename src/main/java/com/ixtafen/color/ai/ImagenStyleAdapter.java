/*
 * Supplies the picker cells of ImagenActivity in one of two modes. With `showText` it lists ten
 * styles with two-line labels, using preview set A or B. Without it, it lists three aspect ratios.
 * A tap is handled by WorkMenuClickListener type 1, which moves `selectedPosition` and writes it
 * to the activity's `styleIndex` or `sizeIndex`. StyleToggleListener swaps `currentImages` between
 * the two preview sets.
 */
package com.ixtafen.color.ai;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class ImagenStyleAdapter extends RecyclerView.Adapter {
    public final ImagenActivity activity;
    public final boolean showText;
    /**
     * `imagesA`, `imagesB` and `labels` are parallel: the same index is the same style in each.
     */
    public final int[] imagesA = {R.drawable.american_comics_a, R.drawable.cartoons_a, R.drawable.two_dimensional_a, R.drawable.pixar_a, R.drawable.japanese_comics_a, R.drawable.classicism_a, R.drawable.chinese_ancient_style_a, R.drawable.graffiti_a, R.drawable.decorative_art_a, R.drawable.cute_style_a};
    public final int[] imagesB = {R.drawable.american_comics_b, R.drawable.cartoons_b, R.drawable.two_dimensional_b, R.drawable.pixar_b, R.drawable.japanese_comics_b, R.drawable.classicism_b, R.drawable.chinese_ancient_style_b, R.drawable.graffiti_b, R.drawable.decorative_art_b, R.drawable.cute_style_b};
    public int[] currentImages = this.imagesA;
    public int[] labels = {R.string.ai_style1, R.string.ai_style2, R.string.ai_style3, R.string.ai_style4, R.string.ai_style5, R.string.ai_style6, R.string.ai_style7, R.string.ai_style8, R.string.ai_style9, R.string.ai_style10};
    /**
     * The default of 0 makes the first cell start out selected.
     */
    public int selectedPosition;

    public ImagenStyleAdapter(ImagenActivity imagenActivity, boolean z, boolean z2) {
        this.activity = imagenActivity;
        int[] iArr = {R.drawable.img_1x1, R.drawable.img_3x4, R.drawable.img_4x3};
        int[] iArr2 = {R.string.square, R.string.portrait, R.string.landscape};
        this.showText = z;
        // without style labels this adapter lists aspect ratios instead
        if (!z) {
            this.currentImages = iArr;
            this.labels = iArr2;
        }
        if (z2) {
            this.currentImages = this.imagesB;
        }
    }

    @Override
    public final int getItemCount() {
        return this.currentImages.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImagenActivity$ItemAdapter$VH imagenActivity$ItemAdapter$VH = (ImagenActivity$ItemAdapter$VH) holder;
        imagenActivity$ItemAdapter$VH.imageView.setImageResource(this.currentImages[i]);
        if (this.showText) {
            // Style labels are trimmed, and each space becomes a line break, so "Two words" shows
            // as "Two\nwords".
            imagenActivity$ItemAdapter$VH.text.setText(this.activity.getResources().getString(this.labels[i]).trim().replace(" ", "\n"));
        } else {
            imagenActivity$ItemAdapter$VH.text.setText(this.labels[i]);
        }
        // Every bind sets the selected state, so a recycled cell drops a highlight left over from
        // another position.
        boolean z = imagenActivity$ItemAdapter$VH.getBindingAdapterPosition() == this.selectedPosition;
        imagenActivity$ItemAdapter$VH.imageView.setSelected(z);
        imagenActivity$ItemAdapter$VH.text.setSelected(z);
        imagenActivity$ItemAdapter$VH.itemView.setOnClickListener(new WorkMenuClickListener(this, imagenActivity$ItemAdapter$VH, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImagenActivity$ItemAdapter$VH imagenActivity$ItemAdapter$VH = new ImagenActivity$ItemAdapter$VH(this.activity.getLayoutInflater().inflate(R.layout.item_ai_cell, viewGroup, false));
        ButterKnife.bind(imagenActivity$ItemAdapter$VH, imagenActivity$ItemAdapter$VH.itemView);
        return imagenActivity$ItemAdapter$VH;
    }
}
