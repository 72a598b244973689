/*
 * Animates a ViewPager2 fake drag over one RecyclerView height when run. A ValueAnimator runs from
 * 0 to the drag distance over the given duration. An update listener built from the pager and a
 * one-element float array receives each frame's value, and an AuthSubmitListener on the pager is
 * attached to the animator's lifecycle.
 */
package app.ai.generation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixtafen.color.ai.GeneratingActivity;

import app.indicator.AnimatorUpdateRelay;

public final class FakeDragRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final boolean reverse;
    public final ViewPager2 pager;
    public final long duration;

    public FakeDragRunnable(RecyclerView recyclerView, ViewPager2 viewPager2, long j) {
        this.recyclerView = recyclerView;
        // This constructor always sets reverse, so the drag distance is the negative height.
        this.reverse = true;
        this.pager = viewPager2;
        this.duration = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Bitmap bitmap = GeneratingActivity.cachedBitmap;
        int height = this.recyclerView.getHeight();
        // A height of 800 gives a distance of -800 while reverse is set, and +800 otherwise.
        float f = this.reverse ? -height : height;
        ViewPager2 viewPager2 = this.pager;
        // When beginFakeDrag returns false, no animator is created and the run does nothing.
        if (viewPager2.beginFakeDrag()) {
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, f);
            ofFloat.setDuration(this.duration);
            float[] fArr = {0.0f};
            ofFloat.addUpdateListener(new AnimatorUpdateRelay(2, fArr, viewPager2));
            ofFloat.addListener(new AuthSubmitListener(viewPager2));
            ofFloat.start();
        }
    }
}
