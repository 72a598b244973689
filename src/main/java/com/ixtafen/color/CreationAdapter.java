/*
 * Backs a six-tile grid of creation options, each tile showing an image and a title string that
 * share the same position index. The constructor swaps in a tablet image set when the tablet
 * resource flag is true. Positions 0 and 1 also show an ad badge and an ad image. The ad image is
 * picked from one of two three-entry arrays by the fragment's current variant. Each bound tile
 * gets an ActionClickListener in mode 1 that holds this adapter and the tile's holder.
 */
package com.ixtafen.color;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.inapp.incolor.R;

public final class CreationAdapter extends RecyclerView.Adapter {
    /**
     * Not final because the constructor may replace it with the tablet set. Its length is the item
     * count, so titles must have at least as many entries (six each here).
     */
    public int[] images;
    public final int[] pcAdImages;
    public final int[] soAdImages;
    public final CreationFragment fragment;
    public final int[] titles = new int[]{
            R.string.more_game,
            R.string.more_inspiration,
            R.string.import_,
            R.string.create_freeboard,
            R.string.create_pixel,
            R.string.create_mandala,
    };

    public CreationAdapter(CreationFragment fragment) {
        this.fragment = fragment;

        images = new int[]{
                R.drawable.img_creat_01,
                R.drawable.img_creat_02,
                R.drawable.img_creat_03,
                R.drawable.img_creat_04,
                R.drawable.img_creat_05,
                R.drawable.img_creat_06,
        };
        // adImages is only a temporary holder, reused for each array before it is stored in a
        // field.
        int[] adImages = new int[]{
                R.drawable.pc_250319_01,
                R.drawable.pc_250319_02,
                R.drawable.pc_250319_03,
        };
        pcAdImages = adImages;

        adImages = new int[]{
                R.drawable.so_250319_01,
                R.drawable.so_250319_02,
                R.drawable.so_250319_03,
        };
        soAdImages = adImages;

        // The tablet set also has six entries, so positions still line up with titles.
        if (fragment.getResources().getBoolean(R.bool.tablet)) {
            adImages = new int[]{
                    R.drawable.pin_creat_01,
                    R.drawable.pin_creat_02,
                    R.drawable.pin_creat_03,
                    R.drawable.pin_creat_04,
                    R.drawable.pin_creat_05,
                    R.drawable.pin_creat_06,
            };
            images = adImages;
        }
    }

    @Override
    public final int getItemCount() {
        return this.images.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] adImages;
        CreationFragment.Adapter.VH typedHolder = (CreationFragment.Adapter.VH) holder;

        // Only the first two tiles carry an ad: position 0 draws from pcAdImages, position 1 from
        // soAdImages, and positions 2 to 5 hide both ad views.
        boolean isAdPosition = position < 2;

        // Visibility is set in both directions because holders are recycled; a holder first bound
        // at position 0 and reused at position 4 would otherwise keep its ad views visible.
        typedHolder.adBadge.setVisibility(isAdPosition ? View.VISIBLE : View.GONE);
        typedHolder.adImageView.setVisibility(isAdPosition ? View.VISIBLE : View.GONE);

        if (isAdPosition) {
            if (position == 0) {
                adImages = this.pcAdImages;
            } else {
                adImages = this.soAdImages;
            }

            // fragment.variant must stay within 0 to 2, the length of both ad arrays.
            typedHolder.adImageView.setImageResource(adImages[fragment.variant]);
        }

        int imageId = this.images[position];
        typedHolder.imageView.setImageResource(imageId);

        int textId = this.titles[position];
        typedHolder.textView.setText(textId);

        // A new listener is made on every bind so it refers to the holder now showing this
        // position.
        typedHolder.itemView.setOnClickListener(new ActionClickListener(1, this, typedHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_create;

        View view = com.applovin.impl.SmallHelpers.inflate(parent, layoutId, parent, false);
        CreationFragment.Adapter.VH viewHolder = new CreationFragment.Adapter.VH(view);
        // Fills the holder's annotated view fields from the inflated view, which onBindViewHolder
        // needs before it touches adBadge, adImageView, imageView or textView.
        ButterKnife.bind(viewHolder, view);

        return viewHolder;
    }
}
