/*
 * Builds the three pages of the inspiration pager, each a SwipeRefreshLayout holding a
 * RecyclerView with its own feed adapter and layout manager. The feed adapters live on the
 * fragment and are created only the first time their page is built, so their data outlives the
 * page views that the pager tears down. For users who are not subscribed, each feed is wrapped in
 * a MaxRecyclerAdapter that places native ads between items. The wrapper is stored on the feed
 * adapter's wrappedAdapter field, which destroyItem later uses to destroy it and clear the field.
 */
package com.ixtafen.color.inspiration;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.applovin.impl.SmallHelpers;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import app.util.AppHelper;
import com.ixtafen.color.App;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.MainActivity;
import app.coloring.ui.MainScrollListener;
import com.ixtafen.color.MainOnScrollListener;
import com.inapp.incolor.R;

import app.model.SharedPattern;

import java.util.ArrayList;

public final class InspirationPagerAdapter extends PagerAdapter {

    /**
     * Holds the hot, discover and following adapters, plus the session and resources that every
     * page reads.
     */
    public final InspirationFragment fragment;

    public InspirationPagerAdapter(InspirationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Positions are 0 for hot, 1 for discover and 2 for following, and instantiateItem,
        // destroyItem and getPageTitle all branch on the same three values.
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int layoutResourceId;
        // Each page has its own layout, but every one must have a SwipeRefreshLayout at its root
        // and a view with id recyclerView, because both are cast and looked up below.
        if (position == 2) {
            layoutResourceId = R.layout.item_inspiration_page_follow;
        } else if (position == 0) {
            layoutResourceId = R.layout.item_inspiration_page;
        } else {
            layoutResourceId = R.layout.item_inspiration_page2;
        }
        final SwipeRefreshLayout v =
                (SwipeRefreshLayout) SmallHelpers.inflate(container, layoutResourceId, container, false);
        v.setColorSchemeColors(fragment.getResources().getColor(R.color.blue));
        final RecyclerView recyclerView = v.findViewById(R.id.recyclerView);

        final RecyclerView.LayoutManager layoutManager;

        final PostFeedAdapter adapter;
        if (position == 1) {
            // This branch runs only the first time, and later calls reuse the stored adapter with
            // the lists it has already filled.
            if (fragment.discoverAdapter == null) {
                Activity act = fragment.getActivity();
                String uid = fragment.session.getUid();
                boolean showPosts = fragment.getResources().getBoolean(R.bool.tablet);
                DiscoverFeedAdapter discoverAdapter = new DiscoverFeedAdapter();
                discoverAdapter.discoverItems = new ArrayList<>();
                discoverAdapter.posts = new ArrayList<>();
                discoverAdapter.activity = act;
                discoverAdapter.uid = uid;
                discoverAdapter.showPosts = showPosts;
                fragment.discoverAdapter = discoverAdapter;
            }
            final int span;
            // Landscape tablets get three staggered columns and everything else gets two.
            if (fragment.getResources().getBoolean(R.bool.is_tablet_land)){
                span = 3;
            } else{
                span = 2;
            }
            layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
            adapter = fragment.discoverAdapter;
        } else if (position == 0) {
            if (fragment.hotAdapter == null) {
                Activity act = fragment.getActivity();
                HotAdapter hotAdapter = new HotAdapter();
                hotAdapter.items = new ArrayList<>();
                hotAdapter.hotArtists = new ArrayList<>();
                hotAdapter.trendingPosts = new ArrayList<>();
                // The hot list starts with one SharedPattern built from 6, before any feed data is
                // added to it.
                hotAdapter.items.add(new SharedPattern(6));
                hotAdapter.activity = act;
                hotAdapter.staggered = act.getResources().getBoolean(R.bool.is_tab);
                fragment.hotAdapter = hotAdapter;
            }
            // Tablets get a staggered grid (three columns in landscape, two otherwise), and phones
            // get a single vertical list.
            if (fragment.getResources().getBoolean(R.bool.is_tab)) {
                final int span;
                if (fragment.getResources().getBoolean(R.bool.landscape)){
                    span = 3;
                } else{
                    span = 2;
                }
                layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager = new LinearLayoutManager(fragment.getActivity(),
                        LinearLayoutManager.VERTICAL, false);
            }
            adapter = fragment.hotAdapter;
        } else if (position == 2) {
            if (fragment.followingAdapter == null) {
                Activity act = fragment.getActivity();
                FollowingFeedAdapter followingAdapter = new FollowingFeedAdapter();
                followingAdapter.items = new ArrayList<>();
                followingAdapter.activity = act;
                fragment.followingAdapter = followingAdapter;
            }
            if (fragment.getResources().getBoolean(R.bool.is_tab)) {
                int span = 2;
                if (fragment.getResources().getBoolean(R.bool.is_tablet_land)) {
                    span = 3;
                }
                layoutManager = new StaggeredGridLayoutManager(span, StaggeredGridLayoutManager.VERTICAL);
            } else {
                layoutManager = new LinearLayoutManager(fragment.getActivity(),
                        LinearLayoutManager.VERTICAL, false);
            }


            // When no one is logged in, the following page is marked empty and redrawn right away
            // instead of waiting for a load.
            final UserSession session = UserSession.getInstance(App.instance);
            final boolean isLogin = session.isAuthLogin();
            if (!isLogin) {
                // wrappedAdapter is only assigned further down in this method, so at this point it
                // can only hold a wrapper from an earlier call that destroyItem has not yet
                // cleared.
                FollowingFeedAdapter followingAdapter = fragment.followingAdapter;
                followingAdapter.empty = true;
                // Refresh through the ad wrapper when there is one
                RecyclerView.Adapter wrapped = followingAdapter.wrappedAdapter;
                if (wrapped == null) {
                    followingAdapter.notifyDataSetChanged();
                } else {
                    wrapped.notifyDataSetChanged();
                }
            }

            adapter = fragment.followingAdapter;
        } else {
            // The pager asks only for positions below getCount, which is 3, so positions 0 to 2
            // are the ones that arrive here.
            layoutManager = null;
            adapter = null;
        }
        recyclerView.setLayoutManager(layoutManager);

        final RecyclerView.Adapter<?> realAdapter;

        // Subscribers see the bare feed adapter. Everyone else gets a MaxRecyclerAdapter around
        // it, which repeats an ad every 6 items on discover and every 5 on the other pages.
        if (!fragment.session.isSubscribed()) {
            fragment.getActivity();
            float[] values = AppHelper.values;
            int interval = position == 1 ? 6 : 5;
            final MaxAdPlacerSettings settings = new MaxAdPlacerSettings("YOUR_AD_UNIT_ID");
            settings.setRepeatingInterval(interval);
            final MaxRecyclerAdapter maxAdRecyclerAdapter = new MaxRecyclerAdapter(settings, adapter, fragment.getActivity());
            realAdapter = maxAdRecyclerAdapter;

            // This keeps the wrapper reachable, so destroyItem can destroy it and the following
            // page can send notifications through it.
            adapter.wrappedAdapter = realAdapter;

            MaxAdPlacer mAdPlacer = maxAdRecyclerAdapter.getAdPlacer();
            mAdPlacer.setAdSize(-1, -2);
            // Discover uses the native_ad4 layout and the other pages use native_ad3, and the
            // binder maps that layout's view ids onto the ad's title, icon, rating, media, options
            // and call-to-action slots.
            final int nativeId = (position == 1) ? R.layout.native_ad4 : R.layout.native_ad3;
            mAdPlacer.setNativeAdViewBinder(new MaxNativeAdViewBinder.Builder(nativeId)
                    .setTitleTextViewId(R.id.primary)
                    .setIconImageViewId(butterknife.R.id.icon)
                    .setStarRatingContentViewGroupId(R.id.rating_bar)
                    .setMediaContentViewGroupId(R.id.media_view)
                    .setOptionsContentViewGroupId(R.id.options)
                    .setCallToActionButtonId(R.id.cta)
                    .build());

            maxAdRecyclerAdapter.setListener(new AdPlacerListener());
            // The listener is attached before loading starts, so it receives every placement
            // callback from this load.
            maxAdRecyclerAdapter.loadAds();

        } else {
            realAdapter = adapter;
        }

        // The RecyclerView gets the wrapper when there is one, but the refresh handler and the
        // completion callback get the inner feed adapter.
        recyclerView.setAdapter(realAdapter);
        v.setOnRefreshListener(new RefreshHandler(adapter));
        adapter.completionCallback = new ViewUpdateRunnable(v, 0);
        MainActivity act = (MainActivity) fragment.getActivity();
        recyclerView.addOnScrollListener(new MainScrollListener(act, 0));
        recyclerView.addOnScrollListener(new MainOnScrollListener(act));

        // The returned view is also the page key, which isViewFromObject compares by identity.
        container.addView(v);
        return v;
    }

    /**
     * The refresh spinner is stopped and swiping is disabled before the view leaves. The page's
     * load is then cancelled and its ad wrapper released, while the fragment keeps the adapter so
     * that the next instantiateItem can reuse it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((SwipeRefreshLayout) object).setRefreshing(false);
        ((SwipeRefreshLayout) object).setEnabled(false);
        switch (position) {
            case 0:
                fragment.hotAdapter.cancelLoad();
                destroyAdWrapper(fragment.hotAdapter);
                break;
            case 1:
                fragment.discoverAdapter.cancelLoad();
                destroyAdWrapper(fragment.discoverAdapter);
                break;
            case 2:
                fragment.followingAdapter.cancelLoad();
                destroyAdWrapper(fragment.followingAdapter);
                break;
        }
        container.removeView((View) object);
    }

    /**
     * Only a MaxRecyclerAdapter wrapper is destroyed, and a null field fails the instanceof test.
     * The field is cleared afterwards, so a second call does nothing and a later instantiateItem
     * starts with no wrapper.
     */
    private static void destroyAdWrapper(PostFeedAdapter adapter) {
        if (adapter.wrappedAdapter instanceof MaxRecyclerAdapter) {
            ((MaxRecyclerAdapter) adapter.wrappedAdapter).destroy();
            adapter.wrappedAdapter = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 maps to hot, 1 to discover, and any other value to following.
        int resId;
        if (position == 1) {
            resId = R.string.discover;
        } else {
            resId = position == 0 ? R.string.hot : R.string.following;
        }
        return fragment.getString(resId);
    }


}
