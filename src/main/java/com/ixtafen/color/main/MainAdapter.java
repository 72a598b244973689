/*
 * Builds the home screen list for a RecyclerView laid out as a staggered grid: full-width header
 * sections followed by either pattern cells or book cells. AppConfig.isModeTwo() picks between the
 * two layouts once, for the adapter's whole life. In grid mode the header order lives in
 * headerTypes and patterns come from gridPatterns; otherwise three fixed header positions come
 * before the books. Header view types are numeric codes such as 12000 or 8000, while content cells
 * use type 0. Sections holding a horizontal list create a NewPageAdapter while their view is
 * created and keep it in a field, and binding or refreshAdapters later pushes the current pattern
 * lists into those child adapters.
 */
package com.ixtafen.color.main;

import app.util.AppConfig;
import app.util.AppHelper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.sdkx.SdkxKt;
import com.inapp.incolor.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.t_2;
import io.realm.r_2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import ads.AdManager;
import app.brush.StringTranslator;
import app.coloring.ui.BookClickListener;
import coloring.DialogClickListener;
import app.coloring.ui.MenuClickListener;
import app.callbacks.ClickDispatcher;
import indicator.DotsIndicatorHelper;
import app.banner.BannerTask;
import app.model.HomeData;
import app.main.ui.BannerPageChangeListener;
import app.main.ui.BannerPagerAdapter;
import app.main.ui.MainClickHandler;
import app.main.ui.PatternClickListener;
import app.main.ui.PlaceholderPagerAdapter;
import app.main.ui.ToolbarClickListener;
import app.main.ui.TopBannerAdapter;

public final class MainAdapter extends RecyclerView.Adapter {
    /**
     * Book list for non-grid mode; while it is null, getItemCount reports zero in that mode, and
     * the 2000 section reads entries 1 to 5 of it.
     */
    public List books;
    /**
     * Newest patterns from queryPatterns, replaced by refreshAdapters; a non-empty list adds one
     * item to the non-grid count.
     */
    public List patterns = Collections.emptyList();

    public final HashSet visibleIds = new HashSet();
    /**
     * Read once at construction, so switching modes needs a new adapter; it selects the grid path
     * in getItemViewType, getItemCount, onCreateViewHolder and onBindViewHolder.
     */
    public final boolean isPatternGridMode = AppConfig.isModeTwo();
    public final Realm realm;
    public final UserSession subscriptionState;
    public final PatternClickListener callback;
    public final int spanCount;

    public WeakReference activityRef;
    public DialogClickListener listener;
    /**
     * Shifts non-grid positions onto book indexes in onBindViewHolder; at its initial -1, position
     * p maps to book p + 2.
     */
    public int patternOffset = -1;
    public NewPageAdapter newPagesAdapter;
    public NewPageAdapter giftAdapter;
    public boolean hasSubscription;
    /**
     * Upper bound on how many books count toward getItemCount; set in the constructor.
     */
    public int maxBooks;
    public final Context context;
    /**
     * Patterns shown as grid cells after the headers; while it is null, grid mode reports no items
     * at all.
     */
    public ArrayList gridPatterns;
    public ArrayList bannerPatterns;
    public ArrayList giftPatterns;
    public boolean isTablet;
    public final boolean hasAdCard;
    /**
     * Drives automatic paging of the banner section; replaced each time that section's view is
     * created.
     */
    public Timer refreshTimer = new Timer();
    public NewPageAdapter bannerPagesAdapter;
    public HomeData homeData;
    /**
     * Header view types in display order for grid mode; its size is also the offset from adapter
     * position to gridPatterns index.
     */
    public final ArrayList headerTypes = new ArrayList();
    public int bannerIndex = -1;
    public int giftIndex = -1;
    public int pageIndex = -1;
    public boolean isReady;

    public MainAdapter(Activity activity, MainClickHandler callback, Realm realm) {
        new ArrayList<>();
        this.callback = callback;
        this.realm = realm;
        this.context = activity;
        // Integer division of screen width by main_cell_width, so 1080 px over 320 px gives 3
        // columns.
        spanCount = activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDimensionPixelOffset(R.dimen.main_cell_width);
        subscriptionState = UserSession.getInstance(activity);
        // A remote parameter may override the default book limit; an empty or non-numeric value
        // leaves AppConfig.defaultMaxBooks in place.
        String onlineParam = AdManager.getOnlineParam2("main_max_book");
        maxBooks = AppConfig.defaultMaxBooks;
        if (!TextUtils.isEmpty(onlineParam)) {
            try {
                maxBooks = Integer.parseInt(onlineParam);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        isTablet = AppHelper.shouldShowSurvey(activity);
        hasAdCard = SdkxKt.getSdkX().hasAdCard();

        // The subscribe header goes first only for users without a subscription, so its presence
        // shifts every later header and pattern position by one.
        if (!(hasSubscription = subscriptionState.isSubscribedWithSku(activity))) {
            headerTypes.add(13000);
        }

        // These four headers are always added, giving four or five header rows in grid mode.
        headerTypes.add(12000);
        headerTypes.add(8000);
        headerTypes.add(9000);
        headerTypes.add(10000);
    }

    /**
     * Returns up to five detached copies of the newest patterns whose version matches
     * AppConfig.versionField and whose bookId is at least 1000000, newest createdAt first.
     * copyFromRealm gives objects that stay usable apart from the live results. When at least one
     * is found, the newest one's name and uid are stored in AppConfig.
     */
    public final ArrayList queryPatterns() {
        RealmQuery query = realm.where(Pattern.class);
        query.equalTo("version", AppConfig.versionField);
        query.greaterThanOrEqualTo("bookId", 1000000);
        query.sort("createdAt", Sort.DESCENDING);
        RealmResults results = query.findAll();
        ArrayList output = new ArrayList();
        t_2 resultList = new r_2(results);
        // Stops at five entries or when the results run out, whichever comes first; an empty
        // result returns an empty list and leaves the AppConfig values untouched.
        while (true){
            if (output.size() >= 5) {
                break;
            }
            if (resultList.hasNext()) {
                output.add((Pattern) realm.copyFromRealm((Pattern) resultList.next()));
            } else {
                break;
            }
        }
        if (output.size() > 0) {
            Pattern pattern = (Pattern) output.get(0);
            AppConfig.lastPatternName = pattern.getName();
            AppConfig.lastPatternUid = pattern.getUid();
        }
        return output;
    }

    /**
     * Re-queries the newest patterns into the patterns field, then pushes them and the current
     * gift and banner lists into whichever child adapters exist; sections whose views were never
     * created are skipped. Replacing patterns can change the non-grid getItemCount.
     */
    public final void refreshAdapters() {
        if (newPagesAdapter != null) {
            newPagesAdapter.setPatterns(patterns = queryPatterns());
        }
        if (giftAdapter != null) {
            giftAdapter.setPatterns(giftPatterns);
        }
        if (bannerPagesAdapter != null) {
            bannerPagesAdapter.setPatterns(bannerPatterns);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view ;
        MainClickHandler clickHandler = (MainClickHandler) this.callback;

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        switch (viewType) {
            case 13000: {
                view = inflater.inflate(R.layout.main_subscribe2, viewGroup, false);
                ((TextView) view.findViewById(butterknife.R.id.text)).setText(AppConfig.freeTrialEnabled ? R.string.try_for_free : R.string.subscribe);
                view.setOnClickListener(new MenuClickListener(13));
                break;
            }
            case 2000: {
                view = inflater.inflate(R.layout.item_new_books_container, viewGroup, false);
                ViewGroup booksContainer = (ViewGroup) view.findViewById(R.id.container);
                // Works on a copy of books and shows indexes 1 through 5, so index 0 is skipped
                // and at most five books appear, fewer when the list is shorter.
                ArrayList<Book> copyBookList = new ArrayList<>(books);
                int index = 1;
                while (index < 6 && index < copyBookList.size()) {
                    Book book = copyBookList.get(index);
                    ViewGroup bookContainer = (ViewGroup) inflater.inflate(R.layout.item_new_book, booksContainer, false);
                    bookContainer.setOnClickListener(new ClickDispatcher(26, this, book));
                    ((ImageView) bookContainer.findViewById(R.id.thumb)).setImageURI(Uri.parse(book.getCoverUri()));
                    ((TextView) bookContainer.findViewById(R.id.name)).setText(StringTranslator.translate(book.getName()));
                    booksContainer.addView(bookContainer);
                    index++;
                }
                break;
            }
            case 8000: {
                view = inflater.inflate(R.layout.item_daily_gift_container, viewGroup, false);
                view.findViewById(R.id.more).setOnClickListener(new MenuClickListener(11));
                RecyclerView horizontalRecyclerView = view.findViewById(R.id.recyclerView);
                horizontalRecyclerView.setLayoutManager(
                        new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // Gift mode makes the child adapter reverse its order and limit its count by
                // elapsed days; its data arrives when type 8000 is bound.
                giftAdapter = new NewPageAdapter(context, clickHandler, subscriptionState, realm, 0);
                giftAdapter.giftMode = true;
                horizontalRecyclerView.setAdapter(giftAdapter);
                break;
            }
            case 4000: {
                view = inflater.inflate(R.layout.item_label, viewGroup, false);
                view.findViewById(R.id.more).setOnClickListener(new ToolbarClickListener(MainAdapter.this, 3));
                break;
            }
            case 6000: {
                view = inflater.inflate(R.layout.top_banner, viewGroup, false);
                view.findViewById(R.id.more).setOnClickListener(new ToolbarClickListener(MainAdapter.this, 1));
                RecyclerView horizontalRecyclerView = view.findViewById(R.id.recyclerView);
                horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false));
                // Outside landscape resources the list snaps one item at a time; the fling
                // listener is cleared first because PagerSnapHelper.attachToRecyclerView throws if
                // one is already set.
                if (!view.getResources().getBoolean(R.bool.landscape)) {
                    horizontalRecyclerView.setOnFlingListener(null);
                    SnapHelper mPagerSnapHelper = new PagerSnapHelper();
                    mPagerSnapHelper.attachToRecyclerView(horizontalRecyclerView);
                }
                // homeData must be set before this view type is created.
                horizontalRecyclerView.setAdapter(
                        new TopBannerAdapter(MainAdapter.this, homeData.mainTopBanners));
                break;
            }
            case 7000: {
                view = inflater.inflate(R.layout.item_new_pages_container, viewGroup, false);
                view.findViewById(R.id.more).setOnClickListener(new ToolbarClickListener(MainAdapter.this, 0));
                RecyclerView horizontalRecyclerView = view.findViewById(R.id.recyclerView);
                horizontalRecyclerView.setLayoutManager(
                        new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false));
                horizontalRecyclerView.setAdapter(
                        newPagesAdapter = new NewPageAdapter(context, clickHandler, subscriptionState, realm, 0));
                break;
            }
            case 5000: {
                view = inflater.inflate(R.layout.item_artist_container, viewGroup, false);
                Resources resources = viewGroup.getResources();
                int screenWidth = viewGroup.getRootView().getWidth();
                int paddingOffset = resources.getDimensionPixelOffset(R.dimen.main_cover_padding);
                // Each column takes padding on both sides plus one extra pair, so with 3 columns,
                // 8 px padding and a 1080 px root width the padding is (3+1)*2*8 = 64 and each
                // artist view is (1080-64)/3 = 338 px wide.
                int totalPadding = (spanCount + 1) * 2 * paddingOffset;
                int availableWidth = (screenWidth - totalPadding) / spanCount;
                ViewGroup artistsContainer = (ViewGroup) view.findViewById(R.id.container);
                for (Artist artist : homeData.artists) {
                    View artistView = inflater.inflate(R.layout.item_main_artist, artistsContainer, false);
                    ((ImageView) artistView.findViewById(R.id.thumb)).setImageURI(artist.getThumbUri());
                    ((TextView) artistView.findViewById(R.id.name)).setText(artist.getName());
                    artistView.setOnClickListener(new ClickDispatcher(25, MainAdapter.this, artist));
                    artistView.getLayoutParams().width = availableWidth;
                    artistsContainer.addView(artistView);
                }
                break;
            }
            case 12000: {
                view = inflater.inflate(R.layout.item_banner_main, viewGroup, false);
                final boolean isTabletLandscape = view.getResources().getBoolean(R.bool.is_tablet_land);
                // Boxed Integers make the remove calls below drop these values as objects rather
                // than treat them as list indexes.
                Integer promotionBanner = 1;
                Integer newBanner = 2;
                Integer flashBanner = 3;
                ArrayList<Integer> bannerTypes = new ArrayList<>();
                bannerTypes.add(promotionBanner);
                bannerTypes.add(newBanner);
                bannerTypes.add(flashBanner);
                // Without the isTablet flag the third banner is dropped, and without an ad card
                // the first, leaving one to three pages.
                if (!isTablet) {
                    bannerTypes.remove(flashBanner);
                }
                if (!hasAdCard) {
                    bannerTypes.remove(promotionBanner);
                }
                final int bannerCount = bannerTypes.size();
                // A second pager with a placeholder adapter of bannerCount pages feeds the dots
                // indicator, while the pager below is the one the user sees.
                ViewPager pagerIndicator = view.findViewById(R.id.dummyViewPager);
                pagerIndicator.setAdapter(new PlaceholderPagerAdapter(bannerCount));
                DotsIndicator dotsIndicator = view.findViewById(R.id.dots_indicator);
                new DotsIndicatorHelper(1).attach(dotsIndicator, pagerIndicator);
                final ViewPager viewPager = view.findViewById(R.id.viewPager);
                viewPager.setOffscreenPageLimit(3);
                float pageWidthFactor = 1.0f;
                if (isTabletLandscape) {
                    DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                    // On tablet landscape each page takes tablet_land_page_width divided by the
                    // screen width, instead of the full pager width.
                    pageWidthFactor = view.getResources().getDimension(R.dimen.tablet_land_page_width) / displayMetrics.widthPixels;
                }
                // One-element array shared by the pager adapter, the page listener and the timer
                // task, so all three read and write the same flag.
                final boolean[] hasFocus = new boolean[]{false};
                viewPager.setAdapter(new BannerPagerAdapter(this, bannerTypes, bannerCount, hasFocus, pageWidthFactor));
                // With a single banner the pager stays at its first item and no auto-advance timer
                // is started.
                if (bannerCount > 1) {
                    viewPager.setCurrentItem(1073741823);
                }
                viewPager.clearOnPageChangeListeners();
                viewPager.addOnPageChangeListener(new BannerPageChangeListener(this, bannerCount, pagerIndicator, viewPager, hasFocus));
                if (bannerCount > 1) {
                    // A cancelled java.util.Timer cannot take new tasks, so the old one is
                    // cancelled and replaced; the task first runs after 6 seconds and then every 4
                    // seconds.
                    refreshTimer.cancel();
                    refreshTimer = new Timer();
                    refreshTimer.schedule(new BannerTask(viewPager, hasFocus, 1), 6000L, 4000L);
                }
                break;
            }
            case 9000: {
                view = inflater.inflate(R.layout.item_gift_pages_container, viewGroup, false);
                view.findViewById(R.id.more).setOnClickListener(new MenuClickListener(12));
                RecyclerView horizontalRecyclerView = view.findViewById(R.id.recyclerView);
                horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext(), LinearLayoutManager.HORIZONTAL, false));
                bannerPagesAdapter = new NewPageAdapter(context, clickHandler, subscriptionState, realm, 0);
                // This child adapter shows the new badge on its first three unpainted items.
                bannerPagesAdapter.showNewBadge = true;
                horizontalRecyclerView.setAdapter(bannerPagesAdapter);
                break;
            }
            case 3000: {
                view = inflater.inflate(R.layout.item_bottom_banner, viewGroup, false);
                break;
            }
            case 10000: {
                view = inflater.inflate(R.layout.item_label_page, viewGroup, false);
                break;
            }
            case 11000: {
                view = inflater.inflate(R.layout.item_banner_gray_mode, viewGroup, false);
                view.setOnClickListener(new MenuClickListener(14));
                break;
            }
            // Type 0 cells: a pattern layout in grid mode, a book cover layout otherwise.
            default: {
                view = inflater
                        .inflate(isPatternGridMode ? R.layout.item_new_page2 : R.layout.item_main_book, viewGroup, false);
            }
        }

        // every item except patterns and books spans the full width
        if (viewType != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Copies the inflated size into staggered-grid params, since setFullSpan exists only
            // on that class.
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = new StaggeredGridLayoutManager.LayoutParams(layoutParams);
            layoutParams1.setFullSpan(true);
            view.setLayoutParams(layoutParams1);
        }
        MainAdapter$ViewHolder viewHolder = new MainAdapter$ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        // cover is bound only in layouts that contain it, so it is null for most types.
        if (viewHolder.cover != null) {
            viewHolder.cover.setLegacyVisibilityHandlingEnabled(true);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MainAdapter$ViewHolder holder = (MainAdapter$ViewHolder) viewHolder;
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 0) {
            if (isPatternGridMode) {
                boolean isPatternGridMode = this.isPatternGridMode;
                // Grid cells follow all header rows, so the pattern index is the position minus
                // the header count; with five headers, position 7 shows gridPatterns entry 2.
                final Pattern pattern = (Pattern) gridPatterns.get(position - headerTypes.size());
                // A pattern without a saved snapshot shows its thumbnail and no menu; one with a
                // snapshot shows the saved file and a menu for it.
                if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                    holder.im.setImageURI(Uri.parse(pattern.getThumbUri()));
                    holder.menu.setVisibility(View.GONE);
                } else {
                    holder.im.setImageURI(Uri.fromFile(new File(pattern.getSnapshotPath())));
                    holder.menu.setVisibility(View.VISIBLE);
                    holder.menu.setOnClickListener(new PatternClickListener2(this, holder, pattern, position, 0));
                }
                holder.im.setOnClickListener(new PatternClickListener2(this, position, holder, pattern));
                holder.vip.setSelected(pattern.isAdOnly() && isPatternGridMode);
                // The vip marker is hidden when the pattern is unlocked or free, at position 0, or
                // for a subscribed user; it is marked selected for ad-only patterns.
                boolean isVisible = pattern.isUnlock() || position == 0 || pattern.isFree() || subscriptionState.isSubscribed();
                holder.vip.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                float aspectRatio = pattern.getRatio();
                AppHelper.setAspectRatio(holder.constraintLayout, R.id.container, aspectRatio);
            } else {
                // With patternOffset at -1 the first book cell, position 3, maps to book 5; an
                // index outside the list binds nothing.
                int bookIndex = position - patternOffset + 1;
                if (bookIndex >= 0 && bookIndex < books.size()) {
                    final Book book = (Book) books.get(bookIndex);
                    // Books whose series name is "ad", in any case, render as an ad card with text
                    // from getBgUri, a visible ad badge and a BookClickListener; other books show
                    // their translated name and hide the badge.
                    if ("ad".equalsIgnoreCase(book.getSeriesName())) {
                        holder.cover.setImageURI(Uri.parse(book.getCoverUri()));
                        holder.name.setText(book.getBgUri());
                        holder.name.setSelected(true);
                        holder.adBadge.setVisibility(View.VISIBLE);
                        holder.itemView.setOnClickListener(new BookClickListener(book, 1));
                    } else {
                        holder.adBadge.setVisibility(View.GONE);
                        holder.cover.setImageURI(Uri.parse(book.getCoverUri()));
                        holder.name.setSelected(false);
                        holder.name.setText(StringTranslator.translate(book.getName()));
                        holder.itemView.setOnClickListener(new ItemClickListener(this, book, holder, 1));
                    }
                }
            }
        } else if (itemViewType == 3000) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.subscribeContainer.setOnClickListener(new ToolbarClickListener(this, 2));
        } else if (itemViewType == 7000) {
            // Binding the new-pages section re-runs the pattern query, so the row shows the latest
            // data each time it is bound.
            refreshAdapters();
        } else if (itemViewType == 8000) {
            if (giftAdapter != null) {
                giftAdapter.setPatterns(giftPatterns);
            }
        } else if (itemViewType == 9000) {
            if (bannerPagesAdapter != null) {
                bannerPagesAdapter.setPatterns(bannerPatterns);
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isPatternGridMode) {
            return position < headerTypes.size() ? (int) headerTypes.get(position) : super.getItemViewType(position);
        } else {
            switch (position) {
                case 0:
                    return 6000;
                case 1:
                    return 7000;
                case 2:
                    return 4000;
                default:
                    return super.getItemViewType(position);
            }
        }
    }

    @Override
    public final int getItemCount() {
        if (isPatternGridMode) {
            return gridPatterns != null ? headerTypes.size() + gridPatterns.size() : 0;
        }
        if (books != null) {
            int homeItemCount = 4;
            if (!homeData.artists.isEmpty()) {
                homeItemCount = 4 + 1;
            }
            if (patterns != null && !patterns.isEmpty()) {
                homeItemCount++;
            }
            return homeItemCount + Math.min(books.size(), maxBooks) - 6;
        }
        return 0;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.onViewDetachedFromWindow((MainAdapter$ViewHolder) holder);
    }

    public void onViewDetachedFromWindow(MainAdapter$ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.getItemViewType();
    }

    /** Registered once by PatternSelectAction in grid mode: applies ACTION_PATTERN_CHANGE broadcasts. */
    public app.coloring.ui.ConnectivityReceiver patternChangeReceiver;
}
