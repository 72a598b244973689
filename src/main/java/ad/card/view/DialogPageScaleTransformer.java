/*
 * Scales dialog pages by their distance from the centre in the same way as
 * CardPageScaleTransformer. Inside [-1, 1] the size is 1 - 0.2 * |position|, so position -0.25
 * gives 0.95, and pages beyond that range stay at 0.8.
 */
package ad.card.view;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DialogPageScaleTransformer implements ViewPager2.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        if (position < -1.0F || position > 1.0F) {
            view.setScaleX(0.8F);
            view.setScaleY(0.8F);
        } else {
            final float scale = 0.19999999F;
            float size;
            if (position >= 0.0F) {
                size = 1.0F - scale * position;
            } else {
                size = 1.0F + scale * position;
            }

            view.setScaleX(size);
            view.setScaleY(size);
        }

    }
}
