/*
 * Shows one tag's books and pages in a staggered grid backed by SeriesAdapter, optionally wrapped
 * by an AppLovin MAX native ad adapter. onCreate opens a Realm and builds the adapter, click
 * handler and presenter; refreshData, the SeriesView callback, replaces the adapter's data.
 * onCreateView picks the adapter and wires scroll listeners and a local broadcast receiver, which
 * onDestroyView tears down, and onDestroy closes the Realm. The click handler and its tasks call
 * back into the public members here to open books and patterns, share and save.
 */
package com.ixtafen.color.series;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.AdRecyclerAdapter;
import com.ixtafen.color.MainOnScrollListener;
import com.ixtafen.color.R;
import com.ixtafen.color.Callback2;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.book.BookActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.SeriesBooksAndPages;
import com.ixtafen.color.data.source.PatternRepository;
import com.ixtafen.color.share.ShareActivity;
import app.util.AppConfig;
import app.util.AppHelper;
import com.ixtafen.color.widget.ContextMenuManager;

import io.realm.Realm;

public class SeriesFragment extends BaseFragment implements SeriesView, Callback2 {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Public so the click tasks can reach it directly, as NewPatternTask does with
     * notifyItemChanged.
     */
    public SeriesAdapter adapter;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter, the pattern repository and the
     * context-menu actions all use this same instance.
     */
    public Realm realm;
    public SeriesPresenter presenter;
    /**
     * Decided once in onCreate and read in onCreateView to choose between the plain adapter and
     * the ad-wrapping one.
     */
    boolean adsEnabled;
    /**
     * Set only in onCreateView, so onDestroyView checks it for null before unregistering.
     */
    BroadcastReceiver subscribeReceiver;

    /**
     * The tag goes into the arguments bundle rather than a field, so onCreate can read it back,
     * including after the system recreates the fragment.
     */
    public static SeriesFragment newInstance(String tag) {
        SeriesFragment seriesFragment = new SeriesFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        seriesFragment.setArguments(args);
        return seriesFragment;
    }

    /**
     * Reached after a rewarded video completes or a ticket is spent on this page (through the main
     * screen's pager when the page is in the Library), so the adapter unlocks the picture.
     */
    @Override
    public void onComplete() {
        adapter.onTicketUsed();
    }

    @Override
    public void refreshData(SeriesBooksAndPages patternList) {
        adapter.setData(patternList);
    }

    public void setPresenter(SeriesPresenter presenter) {
        this.presenter = presenter;
        // Stored twice so BaseFragment holds the same presenter through its own basePresenter
        // field.
        this.basePresenter = presenter;
    }

    public void loadTag(String tag, String packageName) {
        presenter.load(tag);
    }

    public void openBook(Book book, View view) {
        BookActivity.start(getActivity(), book, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // A null tag matches none of the names compared below, so it counts as not gray and ads
        // stay possible.
        String tag = getArguments().getString("tag");
        boolean isGray = "gray".equals(tag);
        // Ads appear only when the user is not VIP, the tag is none of gray, artist or event, and
        // the app is not ad-free; for example tag "artist" gives false even for a non-VIP user.
        adsEnabled = !UserSession.isVip() && !isGray && !"artist".equals(tag) && !"event".equals(tag) && !AppHelper.isAdFree(getActivity());
        // isGray also reaches the click handler, where it decides whether locked ad-only patterns
        // may use the video unlock.
        adapter = new SeriesAdapter(new SeriesClickHandler(this, isGray), realm, tag);
        setPresenter(new SeriesPresenterImpl(this, PatternRepository.getInstance(realm), tag));
        // Static counter of series pages created, bumped once per onCreate across all instances.
        AppConfig.seriesCreateCount++;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Column count comes from a resource integer, so it can differ by screen configuration.
        int columns = getResources().getInteger(R.integer.series_columns);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // When ads are on, the RecyclerView gets the ad-wrapping adapter, while SeriesAdapter
        // stays the data source and is told about its wrapper through setAdAdapter.
        if (adsEnabled) {
            MaxAdPlacerSettings adPlacerSettings = new MaxAdPlacerSettings("YOUR_AD_UNIT_ID");
            // Asks for at most one native ad, placed at fixed position 3 in the wrapped list.
            adPlacerSettings.addFixedPosition(3);
            adPlacerSettings.setMaxAdCount(1);
            MaxRecyclerAdapter adPlacerAdapter = new AdRecyclerAdapter(adPlacerSettings, adapter, getActivity());
            adapter.setAdAdapter(adPlacerAdapter);
            adPlacerAdapter.setListener(new MaxAdPlacer.Listener() {
                @Override
                public void onAdLoaded(int position) {}

                @Override
                public void onAdRemoved(int position) {}

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AppHelper.getAdTracker().onAdClicked(AppHelper.createClickAdInfo(maxAd));
                }

                @Override
                public void onAdRevenuePaid(MaxAd maxAd) {

                    // Each revenue event is reported to the ad tracker as an ad show, carrying
                    // that ad's revenue.
                    AppHelper.getAdTracker().onAdShow(AppHelper.createRevenueAdInfo(maxAd, maxAd.getRevenue()));
                }
            });
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.item_native_ad)
                    .setTitleTextViewId(R.id.nativeAdTitleTextView)
                    .setIconImageViewId(R.id.nativeAdIconImageView)
                    .setMediaContentViewGroupId(R.id.nativeMediaView)
                    .setOptionsContentViewGroupId(R.id.adOptionsViewHolder)
                    .build();
            // The binder maps the item_native_ad layout's views to ad title, icon, media and
            // options, and the ad takes the row's full width with content height.
            adPlacerAdapter.getAdPlacer().setNativeAdViewBinder(binder);
            adPlacerAdapter.getAdPlacer().setAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setAdapter(adPlacerAdapter);
            // Ads are requested last, once the binder, size, listener and RecyclerView adapter are
            // in place.
            adPlacerAdapter.loadAds();
        } else {
            recyclerView.setAdapter(adapter);
        }

        // Starting a drag hides any open context menu so it is not left over a row that moves
        // away.
        recyclerView.addOnScrollListener(new MainOnScrollListener(((MainActivity) getActivity())) {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ContextMenuManager.getInstance().hideContextMenu();
                }
            }
        });

        // Broadcasts whether the list is scrolled to its first row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Starts true, so the first broadcast goes out only once the list scrolls away from
            // its first row.
            boolean atTop = true;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One entry per grid column; the smallest is the first visible item. E.g. two
                // columns showing [4, 3] give head 3, atTop turns false, and that change from true
                // sends one broadcast.
                int[] positions = layoutManager.findFirstVisibleItemPositions(null);
                int head = Integer.MAX_VALUE;
                for (int p : positions) {
                    if (p < head) head = p;
                }
                boolean previous = atTop;
                atTop = head == 0;
                // Broadcasts only on a change of state, not on every scroll event.
                if (previous != atTop) {
                    LocalBroadcastManager.getInstance(recyclerView.getContext()).sendBroadcast(new Intent("ACTION_SUBSCRIBE_CHANGE").putExtra("EXTRA_SUBSCRIBE_VISIBLE", atTop));
                }
            }
        });
        subscribeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra reads as false, so the adapter gets setSubscribeVisible(false).
                boolean isVisible = intent.getBooleanExtra("EXTRA_SUBSCRIBE_VISIBLE", false);
                adapter.setSubscribeVisible(isVisible);
            }
        };
        // Registered on the activity's LocalBroadcastManager for ACTION_AI_ENABLE_CHANGE and
        // removed again in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(subscribeReceiver, new IntentFilter("ACTION_AI_ENABLE_CHANGE"));


        return view;
    }

    @Override
    public void onDestroyView() {
        // Only the ad-wrapping adapter has a destroy step, so the plain SeriesAdapter path skips
        // this.
        if (recyclerView.getAdapter() instanceof MaxRecyclerAdapter) {
            ((MaxRecyclerAdapter) recyclerView.getAdapter()).destroy();
        }
        if (subscribeReceiver != null) {
            // Unregistered before super.onDestroyView so the receiver does not outlive the view
            // that created it.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscribeReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The Realm from onCreate is closed here, after onDestroyView has already run.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    public void startPattern(Pattern pattern) {
        // openPattern is inherited; this public wrapper lets NewPatternTask and PatternPageTask
        // reach it.
        openPattern(pattern);
    }

    public void sharePattern(Pattern pattern) {
        ShareActivity.show(getActivity(), pattern);
    }
}
