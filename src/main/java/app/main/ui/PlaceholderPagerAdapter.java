/*
 * Fills a ViewPager with a fixed number of blank pages. Each page is an empty View that is added
 * on creation, removed on destruction, and matched to its key by identity.
 */
package app.main.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public final class PlaceholderPagerAdapter extends PagerAdapter {
    /**
     * Number of pages; zero gives an empty pager.
     */
    public final int count;

    public PlaceholderPagerAdapter(int count) {
        this.count = count;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View view = new View(viewGroup.getContext());
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
