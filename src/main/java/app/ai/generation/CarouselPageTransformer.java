/*
 * Fades and shrinks each ViewPager2 page according to how far its position is from -1.
 */
package app.ai.generation;

import android.graphics.Bitmap;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.color.ai.GeneratingActivity;

public final class CarouselPageTransformer implements ViewPager2.PageTransformer {
    @Override // androidx.viewpager2.widget.ViewPager2.PageTransformer
    public final void transformPage(View view, float f) {
        Bitmap bitmap = GeneratingActivity.cachedBitmap;
        // Closeness to position -1, clamped at 0. For example, f = -1 gives 1 (scale 1.0, alpha
        // 1.0), f = -0.5 gives 0.5 (scale 0.95, alpha 0.75), and f = 0 or any position a full page
        // away gives 0 (scale 0.9, alpha 0.5).
        float max = Math.max(1.0f - Math.abs(f - (-1.0f)), 0.0f);
        float f2 = (max * 0.1f) + 0.9f;
        float f3 = (max * 0.5f) + 0.5f;
        view.setScaleY(f2);
        view.setScaleX(f2);
        view.setAlpha(f3);
    }
}
