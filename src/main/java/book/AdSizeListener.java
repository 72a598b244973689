/*
 * One-shot layout listener. Once the view has been laid out, it converts 92% of the view's width
 * from pixels to density-independent units, stores that in the adapter's savedPosition field and
 * logs it.
 */
package book;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ixtafen.color.book.PatternAdapter;

import logging.Logger2;

public final class AdSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PatternAdapter bookFragment;
    public final View view;
    public final ViewGroup container;

    public AdSizeListener(PatternAdapter bookFragment, View view, ViewGroup container) {
        this.bookFragment = bookFragment;
        this.view = view;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first, so later layout passes do not run this calculation again.
        this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int width = this.view.getWidth();
        this.bookFragment.savedPosition = width;
        // Example: a width of 1080 px at density 3.0 gives 1080 * 0.92 / 3.0 = 331.2, which the
        // int cast truncates to 331.
        this.bookFragment.savedPosition = (int)((double) this.bookFragment.savedPosition * 0.92D / (double)this.container.getResources().getDisplayMetrics().density);
        Logger2.log("ad size " + this.bookFragment.savedPosition);
    }
}
