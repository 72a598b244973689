/*
 * Feeds a ViewPager a practically endless carousel of banner pages. Each page is inflated from one
 * layout and shows one of three images with its three captions. Raw positions wrap modulo the
 * image count, so the huge page count cycles through the same three slots.
 */
package com.ixtafen.color;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.inapp.incolor.R;

public final class BannerPagerAdapter extends PagerAdapter {
    public final CreatorSpaceFragment fragment;
    public final float pageWidth;

    public BannerPagerAdapter(CreatorSpaceFragment fragment, float pageWidth) {
        this.fragment = fragment;
        this.pageWidth = pageWidth;
    }

    /**
     * Slot order for the carousel: slot j shows bannerImages[j].
     */
    public final int[] bannerImages = {R.drawable.bm_banner_1, R.drawable.bm_banner_3, R.drawable.bm_banner_2};

    /**
     * Rows map to text1, text2 and text3, and columns to banner slots, so each row needs one entry
     * per image in the same order.
     */
    public final int[][] featureTexts = {
            {R.string.new_feature,R.string.classic_feature,R.string.creative_play},
            {R.string.doodle_to_master,R.string.mood_page,R.string.creative_play},
            {R.string.optimize_doodle,R.string.modo_to_page,R.string.image_to_lineart}
    };

    @Override
    public final int getCount() {
        // The near-unbounded count lets the user keep swiping; instantiateItem folds any position
        // back into a slot.
        return Integer.MAX_VALUE;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public final float getPageWidth(int position) {
        return pageWidth;
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = fragment.getActivity().getLayoutInflater();
        View itemView = inflater.inflate(R.layout.item_ai_doodle, container, false);
        ImageView im = itemView.findViewById(R.id.im);
        // Position 7 gives 7 % 3 = 1: bm_banner_3 with classic_feature, mood_page and
        // modo_to_page.
        int realPosition = position % bannerImages.length;

        TextView[] textViewArr = new TextView[]{
                itemView.findViewById(R.id.text1),
                itemView.findViewById(butterknife.R.id.text2),
                itemView.findViewById(R.id.text3)
        };

        im.setImageResource(bannerImages[realPosition]);
        for (int i = 0; i < featureTexts.length; i++) {
            textViewArr[i].setText(featureTexts[i][realPosition]);
        }

        // The listener gets the slot index, not the raw pager position.
        itemView.setOnClickListener(new AiPageClickListener(realPosition));

        // The view must be added here and also returned, since isViewFromObject matches pages by
        // identity.
        container.addView(itemView);
        return itemView;
    }

}
