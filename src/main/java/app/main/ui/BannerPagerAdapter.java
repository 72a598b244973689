/*
 * Feeds the banner ViewPager with one page per item code, cycling through the codes by position
 * modulo count. Each page inflates a layout chosen by its code. An event page shows the thumbnail
 * of the adapter's first activity page and dispatches its name on click. A more-games page opens a
 * menu action. Any other code gives a survey page, whose view is also recorded in the adapter's
 * weak reference.
 */
package app.main.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.callbacks.ClickDispatcher;
import app.callbacks2.DialogActionListener;
import app.coloring.ui.MenuClickListener;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.MainAdapter;
import com.inapp.incolor.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BannerPagerAdapter extends PagerAdapter {
    public final MainAdapter fragment;
    /**
     * Item codes read as Integer: 2 selects the event layout, 1 selects the more-games layout, and
     * any other value selects the survey layout.
     */
    public final List items;
    public final int count;
    public final boolean[] flags;
    public final float pageWidth;

    public BannerPagerAdapter(MainAdapter fragment, ArrayList items, int count, boolean[] flags, float pageWidth) {
        this.fragment = fragment;
        this.items = items;
        this.count = count;
        this.flags = flags;
        this.pageWidth = pageWidth;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // Reports Integer.MAX_VALUE pages when there is more than one item, so swiping appears
        // endless. instantiateItem wraps each position with modulo count. With count 3, position 4
        // shows item 1.
        return count > 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public final float getPageWidth(int position) {
        // Every page gets the same fraction of the pager width. A value below 1 leaves part of the
        // neighbouring page visible.
        return pageWidth;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        boolean isEvent = ((Integer) items.get(position % count)).equals(2);
        boolean isMoreGames = ((Integer) items.get(position % count)).equals(1);
        int layoutId = isEvent ? R.layout.item_banner_event : isMoreGames ? R.layout.item_banner_moregame : R.layout.item_banner_survey;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        if (isEvent) {
            // An event page always shows the first activity page, whatever position it sits at.
            Pattern eventPattern = fragment.homeData.activityPages.get(0);
            ((ImageView)view.findViewById(R.id.im))
                    .setImageURI(Uri.parse(eventPattern.getThumbUri()));
            String id = eventPattern.getName();
            view.setOnClickListener(new ClickDispatcher(28, this, id));
        }
        else if (isMoreGames) {
            view.setOnClickListener(new MenuClickListener(15));
        }
        else {
            Context context = viewGroup.getContext();
            // Each new survey page overwrites the adapter's reference. The WeakReference does not
            // keep the view alive after the pager drops it.
            fragment.activityRef = new WeakReference<>(view);
            view.setOnClickListener(new DialogActionListener(this, flags, context, 5));
        }
        // The view itself is the page key, which isViewFromObject matches by identity and
        // destroyItem removes from the container.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
