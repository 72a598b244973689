/*
 * Pager adapter for the effect pages of the share screen, with the page count set by the
 * fragment's mode flags. Each page is either a radio group of outline options, wired back to the
 * fragment through a ShareCheckListener, or a horizontal list of effects whose category depends on
 * the page index. Pages are added to the container when instantiated and removed when destroyed,
 * and the page view itself serves as the page key.
 */
package app.share;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.ads.results.BidTokenCache;

import com.ixtafen.color.share.EffectAdapter;
import com.ixtafen.color.share.ShareFragment;
import com.inapp.incolor.R;

public final class SharePagerAdapter extends PagerAdapter {

    public final ShareFragment fragment;
    public final Uri uri;
    public final BidTokenCache callback;

    public SharePagerAdapter(ShareFragment fragment, Uri uri, BidTokenCache callback) {
        super();
        this.fragment = fragment;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public final void destroyItem(ViewGroup view, int i, Object obj) {
        view.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        ShareFragment shareFragment = fragment;
        // isPaint is checked before isPixel: paint gives 1 page, pixel gives 0, and anything else
        // gives 2.
        return shareFragment.isPaint ? 1 : shareFragment.isPixel ? 0 : 2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        ShareFragment shareFragment = fragment;
        // Titles: page 0 is texture, page 1 is line, and any other index gets the app name.
        int i3 = i != 0 ? i != 1 ? R.string.app_name : R.string.line : R.string.texture;
        return shareFragment.getString(i3);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        // The last page holds the outlines except in paint mode. With 2 pages, page 1 is the
        // outlines and page 0 the effects; in paint mode the single page 0 is an effect list.
        int size = getCount() - 1;
        ShareFragment shareFragment = fragment;
        int layout = i == size && !shareFragment.isPaint ? R.layout.item_share_effect_lines : R.layout.item_share_effect_container;
        View item = LayoutInflater.from(shareFragment.getActivity()).inflate(layout, viewGroup, false);

        if (i == getCount() - 1 && !shareFragment.isPaint) {
            ((RadioGroup) item.findViewById(R.id.outlineControlContainer)).setOnCheckedChangeListener(new ShareCheckListener(this, this.uri, 1));
        } else {
            RecyclerView recyclerView = (RecyclerView) item.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(shareFragment.getActivity(), 0, false));
            EffectAdapter effectAdapter = new EffectAdapter(shareFragment.getActivity());
            // Page 0 uses category 1000, and any later effect page uses 2000.
            effectAdapter.switchCategory(i == 0 ? 1000 : 2000);
            // The callback given to the pager's constructor becomes each effect adapter's
            // renderState.
            effectAdapter.renderState = callback;
            recyclerView.setAdapter(effectAdapter);
        }

        viewGroup.addView(item);
        return item;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Works because instantiateItem returns the page view as the key.
        return view == obj;
    }
}
