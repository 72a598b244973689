/*
 * Feeds a RecyclerView with the patterns of either an artist or a book, plus an optional artist
 * header first and an optional row of related books or artists last. setArtistData or setBookData
 * replaces the list and sets offset, which turns an adapter position into a pattern index. In book
 * mode, promotional ad items are spliced into the same list and remembered in adMap, so a later
 * reload of the same book puts them back at the same indexes. bindItem decides per row what to
 * show and whether the VIP badge appears, and stores the last menu click in the clicked fields,
 * which the data setters and unlockPattern read later.
 */
package com.ixtafen.color.book;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.App;
import com.ixtafen.color.AppSettings;
import com.ixtafen.color.R;
import com.ixtafen.color.data.AdEntry;
import com.ixtafen.color.data.Artist;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.util.AdIntents;
import com.ixtafen.color.AppGlobals.AdUtils;
import app.util.AppConfig;
import com.ixtafen.color.util.PreferenceUtil;
import logging.AppLogger;
import com.ixtafen.util.TextFormatter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;

import remoteconfig.RemoteConfig;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BookAdapter extends RecyclerView.Adapter {
    @Nullable
    private List<Artist> artists = Collections.emptyList();
    private List<Book> books = Collections.emptyList();
    List<Pattern> patterns = Collections.emptyList();

    private @Nullable Artist artist;
    @Nullable Book book;

    private boolean compactLayout = true;
    /**
     * Added to an adapter position to get the pattern index: -1 in artist mode, where the header
     * takes position 0, and 0 in book mode.
     */
    private int offset;

    AppSettings appConfig;

    ItemListener listener;

    boolean premium;

    Activity activity;
    Realm realm;

    int adWidth;

    private boolean adListenerAdded;
    int clickedPosition;
    Uri clickedUri;
    long clickedUpdatedAt;

    File snapshotFile;
    long snapshotModified;

    private FrameLayout adContainer;

    public BookAdapter(Activity activity, Realm realm) {
        appConfig = AppSettings.getInstance();
        premium = AppConfig.isPremium();
        // Integer.MAX_VALUE means no native ad slot: no position equals it, so getItemViewType
        // does not return 400.
        nativeAdPosition = Integer.MAX_VALUE;
        // Patterns at adapter positions below freeBoundary can show without the VIP badge;
        // refreshFreeBoundary recomputes it on each setBookData.
        freeBoundary = premium ? 0 : 1;

        adMap = new LinkedHashMap<>();
        videoUnlockEnabled = false;

        // Premium users get no free limit and a freeCount of 0; others read both from preferences,
        // defaulting to true and 1.
        limitFree = !premium && PreferenceUtil.getBoolean(App.context, "limitFree", true);
        freeCount = premium ? 0 : PreferenceUtil.getInt(App.context, "patternFreeCount", 1);

        this.activity = activity;
        this.realm = realm;
        videoUnlockEnabled = AdUtils.isSwitchEnabled("switch_video_onepic");
    }

    public Pattern getPattern(int position) {
        return patterns.get(position);
    }

    public void setArtistData(@NonNull List<Pattern> patterns, @Nullable Artist artist, @NonNull List<Artist> artists) {

        // this.patterns still holds the old list here. If the count is unchanged, the clicked
        // pattern is taken to sit at the same index, and its cached thumbnail is evicted when its
        // updatedAt has moved past the value stored at click time. Otherwise the click record is
        // dropped.
        if (this.patterns.size() == patterns.size()) {
            // clickedPosition is an adapter position, so the offset still held from the previous
            // data turns it into a list index; with offset -1, a click at position 3 checks
            // pattern 2.
            if (clickedUri != null && patterns.get(clickedPosition + offset).getUpdatedAt() > clickedUpdatedAt) {
                Fresco.getImagePipeline().evictFromCache(clickedUri);
            }
        } else {
            clickedUri = null;
        }
        this.patterns = patterns;
        this.artist = artist;
        this.artists = artists;
        offset = -1;

        notifyDataSetChanged();
    }

    Map<Integer, Pattern> adMap;
    int nativeAdPosition;
    boolean videoUnlockEnabled;
    boolean limitFree;
    int freeCount;
    private int freeBoundary;

    /**
     * patterns must be a mutable list: it becomes this.patterns and ad items are inserted into it
     * in place, so the caller's list grows too.
     */
    public void setBookData(@NonNull List<Pattern> patterns, @NonNull Book book, @Nullable List<Book> books) {
        if (this.patterns.size() == patterns.size()) {
            // Unlike setArtistData, clickedPosition is used as the list index with no offset,
            // which matches offset 0 in book mode.
            if (clickedUri != null && patterns.get(clickedPosition).getUpdatedAt() > clickedUpdatedAt) {
                Fresco.getImagePipeline().evictFromCache(clickedUri);

            }
        } else {
            clickedUri = null;
        }
        this.patterns = patterns;
        if (!premium && !appConfig.isSubscribed()
                && AdUtils.isSwitchOn("switch_book_list_ad")) {
            // adMap holds the ads for bookId only; a different book drops them so fresh ones are
            // drawn below.
            if (bookId != book.getId()) {
                adMap.clear();
                AppLogger.debug("clear adMap");
            }
            // Saved ads are re-inserted in adMap's insertion order, the order they were first
            // added in, so each stored index lands on the same slot it had then.
            if (adMap.size() > 0) {
                Set<Map.Entry<Integer, Pattern>> entries = adMap.entrySet();
                for (Map.Entry<Integer, Pattern> entry : entries) {
                    int key = entry.getKey();
                    this.patterns.add(key, entry.getValue());
                }
            } else {
                String config = RemoteConfig.getString("book_list_ad_max_count");
                int maxAdCount;
                try {
                    // A missing or non-numeric remote value falls back to 2 ads; the cap is then
                    // the pattern count, so an empty list gets no ads and the draw in the loop
                    // never sees a size of 0.
                    maxAdCount = Integer.parseInt(config);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    maxAdCount = 2;
                }
                maxAdCount = Math.min(maxAdCount, patterns.size());
                int adCount = 0;

                List<AdEntry> adList = AdEntry.fromJsonArray(RemoteConfig.getString("book_list_ad"));
                Random random = new Random();
                for (int i = 0; adCount < maxAdCount && i < adList.size(); i++) {
                    AdEntry adEntry = adList.get(i);
                    // Entries whose package is already installed are skipped and do not count
                    // toward maxAdCount; the loop stops at the cap or at the end of adList.
                    if (!AdUtils.isAppInstalled(App.context, adEntry.pkg)) {
                        adCount++;
                        // An ad item is a Pattern with uid "ad": thumbUri holds the ad image, name
                        // the package and artUri the title; bindItem reads back the image and
                        // package.
                        final Pattern pattern = new Pattern();
                        pattern.setUid("ad");
                        pattern.setThumbUri(Uri.parse(adEntry.img).toString());
                        pattern.setName(adEntry.pkg);
                        pattern.setArtUri(adEntry.title);
                        // patterns and this.patterns are the same list, so its size includes ads
                        // added so far. The index is at least 2 and at most the size, which add
                        // accepts: with 6 items a draw of 0 becomes 2, and with 1 item the 2 is
                        // cut to 1.
                        int adIndex = Math.max(random.nextInt(patterns.size()), 2);
                        adIndex = Math.min(adIndex, this.patterns.size());
                        adMap.put(adIndex, pattern);
                        this.patterns.add(adIndex, pattern);
                        AppLogger.debug("book list add ad " + adEntry.pkg + ", position : " + adIndex);
                    }
                }
                // Only runs when a native slot was already set; a new position of at least 2 is
                // drawn, and a placeholder ad item with no image is stored both in the list and in
                // adMap.
                if (nativeAdPosition < Integer.MAX_VALUE) {
                    nativeAdPosition = new Random().nextInt(this.patterns.size());
                    nativeAdPosition = Math.max(nativeAdPosition, 2);
                    final Pattern pattern = new Pattern();
                    pattern.setUid("ad");
                    this.patterns.add(nativeAdPosition, pattern);
                    adMap.put(nativeAdPosition, pattern);
                    AppLogger.debug("reset nativeAdPosition " + nativeAdPosition);
                }
            }
        }
        this.book = book;
        // A null books list becomes an empty one so getItemCount and getItemViewType can call
        // size().
        this.books = books != null ? books : Collections.<Book>emptyList();
        offset = 0;
        // Stored so the next call can tell whether the same book is being reloaded.
        bookId = book.getId();
        refreshFreeBoundary();
        notifyDataSetChanged();
    }

    // Sets the boundary to the index of the first pattern beyond the free count, ad items not counted.
    void refreshFreeBoundary() {
        // With freeCount 1 and items [pattern, ad, pattern], the first pattern is counted, the ad
        // skipped, and the boundary becomes 2. If the list never goes past freeCount patterns, the
        // previous boundary is kept.
        int count = 0;
        for (int i = 0; i < patterns.size(); i++) {
            if (!"ad".equalsIgnoreCase(patterns.get(i).getUid())) {
                if (count >= freeCount) {
                    freeBoundary = i;
                    return;
                }
                count++;
            }

        }
    }

    int bookId;

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    @Override
    public int getItemCount() {
        int count;
        // The base of 1 minus 1 cancels out, leaving one row for a header when an artist is set
        // and one for the related row when either related list is non-empty. With an artist,
        // related artists and 10 patterns: 2 + 1 - 1 + 10 = 12. With no patterns the count is 0,
        // so neither header nor related row shows.
        count = artist == null ? 1 : 2;
        if (artists.size() > 0 || books.size() > 0) {
            count++;
        }
        count -= 1;
        if (patterns.size() > 0) {
            count += patterns.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in this order, so the header takes position 0 and the related row sits last.
        // Every other position is type 0.
        if(position == 0 && artist != null) {
            return 300;
        } else if ((artists.size() > 0 || books.size() > 0) && position == getItemCount() - 1) {
            return 100;
        } else if (position == nativeAdPosition) {
            return 400;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(final ViewHolder holder, int position) {

        if (getItemViewType(position) == 0) {
            // Pattern rows map back through offset: in artist mode position 1 is pattern 0.
            int patternId = position + offset;
            final Pattern pattern = this.patterns.get(patternId);


            final boolean showVipToast;
            // showVipToast is handed to PatternClickListener, and the badge's selected state marks
            // the same rows. Premium users get it only on position 0, when the remote "pause" flag
            // and video unlock are both on.
            if (premium) {
                showVipToast = position == 0 && RemoteConfig.isEnabled("pause") && videoUnlockEnabled;
                holder.vipBadge.setSelected(showVipToast);
            } else if (position == 0) {
                // For other users the pattern at position 0 is opened up: its accessFlag is
                // persisted as 1 in a Realm transaction, and the check skips the write once it is
                // already 1.
                if (pattern.getAccessFlag() != 1) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            pattern.setAccessFlag(1);
                        }
                    });
                }
                showVipToast = false;
            } else if (!appConfig.isSubscribed() && position == 1 && RemoteConfig.isEnabled("pause") && videoUnlockEnabled) {
                holder.vipBadge.setSelected(true);
                showVipToast = true;
            } else {
                holder.vipBadge.setSelected(false);
                showVipToast = false;
            }

            // Ad items skip all pattern logic: the menu and VIP badge are hidden and the method
            // returns early, without the ratio step at the end.
            if ("ad".equalsIgnoreCase(pattern.getUid())) {
                holder.menu.setVisibility(View.GONE);
                holder.vipBadge.setVisibility(View.GONE);
                final String thumbUri = pattern.getThumbUri();
                if (!TextUtils.isEmpty(thumbUri)) {

                    holder.im.setImageURI(Uri.parse(thumbUri));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(view.getContext(), "click_book_list_ad");
                            view.getContext().startActivity(AdIntents.createIntent(view.getContext(), pattern.getName(), thumbUri));
                            view.getContext().getSharedPreferences("weight", 0).edit().putInt(pattern.getName(), 1).apply();
                        }
                    });
                } else {
                    // Without an image the row gets no click action and the method returns; the
                    // image and the ad marker are left as they were.
                    AppLogger.log("ad snapshotThumbUri null " + pattern.getName());
                    holder.itemView.setOnClickListener(null);
                    return;
                }
                if (holder.ad != null) {
                    holder.ad.setVisibility(View.VISIBLE);
                }
                return;
            } else if (holder.ad != null){
                holder.ad.setVisibility(View.GONE);
            }

            // A saved snapshot path takes priority over the remote thumbnail, and only snapshot
            // rows get the menu.
            final boolean localImg = pattern.getSnapshotPath() != null;
            final Uri uri;
            if (localImg) {
                uri = Uri.fromFile(new File(pattern.getSnapshotPath()));
            } else {
                uri = Uri.parse(pattern.getThumbUri());
            }
            if (localImg) {
                holder.menu.setVisibility(View.VISIBLE);
                holder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This click record is read later: the data setters use it to evict a
                        // changed thumbnail from Fresco's cache, and unlockPattern uses
                        // clickedPosition to find the pattern.
                        clickedPosition = holder.getAdapterPosition();
                        clickedUri = uri;
                        clickedUpdatedAt = pattern.getUpdatedAt();
                        listener.onMenuClick(holder.menu, holder.getAdapterPosition());
                    }
                });
            } else {
                holder.menu.setVisibility(View.GONE);
            }
            holder.im.setImageURI(uri);
            holder.itemView.setOnClickListener(new PatternClickListener(this, holder, uri, pattern, showVipToast));

            // Below freeBoundary the badge is hidden when VIP is off, or when the free limit
            // applies and the book is free; the comparison uses the adapter position.
            if (holder.getAdapterPosition() < freeBoundary && (!vipEnabled || (limitFree && book.isFree()))) {
                holder.vipBadge.setVisibility(View.GONE);
            } else {
                // && binds tighter than ||, so the first term is vipEnabled together with a
                // non-empty snapshot path. The badge is hidden whenever locked is true or the user
                // is subscribed.
                boolean locked = vipEnabled && !TextUtils.isEmpty(pattern.getSnapshotPath()) || (!limitFree && book.isFree()) || pattern.isUnlock() || (!vipEnabled && pattern.getAccessFlag() == 1);
                holder.vipBadge.setVisibility(locked || appConfig.isSubscribed() ? View.GONE: View.VISIBLE);
            }
            AdUtils.setRatio(holder.constraintLayout, R.id.container, pattern.getRatio());
        } else if (getItemViewType(position) == 100) {
            ViewGroup container = holder.container;
            LayoutInflater from = LayoutInflater.from(holder.itemView.getContext());
            // Each bind rebuilds the row: related books in book mode, artist entries without click
            // actions in artist mode.
            if (artist == null) {
                container.removeAllViews();
                for (int i = 0; i < books.size(); i++) {
                    final Book book = books.get(i);
                    View view = from.inflate(R.layout.item_book_list_creator_other, container, false);
                    ImageView image = view.findViewById(R.id.image);
                    image.setImageURI(Uri.parse(book.getCoverUri()));

                    TextView name = view.findViewById(R.id.name);
                    name.setText(TextFormatter.format(book.getName()));
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onRelateBookClick(book);
                        }
                    });

                    container.addView(view);

                }
            } else {
                container.removeAllViews();
                for (int i = 0; i < artists.size(); i++) {
                    final Artist artist = artists.get(i);
                    View view = from.inflate(R.layout.item_book_list_creator_other, container, false);
                    ImageView image = view.findViewById(R.id.image);
                    image.setImageURI(artist.getThumbUri());

                    TextView name = view.findViewById(R.id.name);
                    name.setText(artist.getName());

                    container.addView(view);

                }
            }
        } else if (getItemViewType(position) == 200) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onNextClick(book);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view;
        // The type 300 header is filled here, once per holder, from the artist set at creation
        // time; bindItem has no branch that refreshes it.
        if (viewType == 100) {
            view = from.inflate(R.layout.item_book_list_other, parent, false);
        } else if (viewType == 200) {
            view = from.inflate(R.layout.item_book_list_next_allow_ad, parent, false);
        } else if (viewType == 300) {
            view = from.inflate(R.layout.item_artist_show_intro, parent, false);
            TextView name = view.findViewById(R.id.name);
            name.setText(artist.getName());
            TextView description = view.findViewById(R.id.description);
            description.setText(artist.getDescription());

            ImageView portrait = view.findViewById(R.id.portrait);
            portrait.setImageURI(artist.getIntroImageUri());
        } else if (viewType == 400) {
            view = adContainer;
        } else {
            // Only the first pattern view created registers a one-shot layout listener, guarded by
            // adListenerAdded.
            view = from.inflate(compactLayout ? R.layout.item_pattern_compact : R.layout.item_pattern, parent, false);
            if (!adListenerAdded) {
                adListenerAdded = true;
                final View adView = view;
                final ViewGroup parent2 = parent;
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        adWidth = adView.getWidth();
                        // Converts 92% of the item width from pixels to dp: a 1000 px item at
                        // density 2.5 gives 1000 * 0.92 / 2.5 = 368.
                        adWidth = (int)(adWidth * 0.92 / parent2.getResources().getDisplayMetrics().density);
                        AppLogger.debug("ad size " + adWidth);
                    }
                });
            }
        }
        return new ViewHolder(view);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * One holder class serves every row type; any field whose id is missing from the inflated
     * layout stays null, which is why holder.ad is checked before use.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.im)
        @Nullable
        ImageView im;
        @BindView(R.id.menu)
        @Nullable
        ImageView menu;
        @BindView(R.id.container)
        @Nullable
        ViewGroup container;
        @BindView(R.id.videoBadge)
        @Nullable
        View videoBadge;
        @BindView(R.id.vipBadge)
        @Nullable
        ImageView vipBadge;
        @BindView(R.id.ad)
        @Nullable
        View ad;
        @BindView(R.id.constraintLayout)
        @Nullable
        ConstraintLayout constraintLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Defaults to false; it changes which rows show the VIP badge in bindItem.
     */
    private boolean vipEnabled;
    public void setVipEnabled(boolean vipEnabled) {
        this.vipEnabled = vipEnabled;
    }

    /**
     * Callbacks raised by the rows: onRelateBookClick from the related-books row, onMenuClick from
     * a snapshot row's menu, onNextClick from type 200 rows.
     */
    public interface ItemListener {

        void onPatternClick(Pattern pattern);
        void onRelateBookClick(Book book);
        void onMenuClick(View view, int position);
        void onNextClick(@Nullable Book book);
        void onVipClick();
    }

    /**
     * Unlocks the pattern at clickedPosition, read as a list index with no offset, inside a
     * transaction on the given realm, then rebinds that row so its badge updates. clickedPosition
     * must already point at the intended pattern, as a menu click sets it.
     */
    public Pattern unlockPattern(final Realm realm) {
        final Pattern pattern = getPattern(clickedPosition);
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                pattern.setAccessFlag(1);
                pattern.setUnlock(true);
            }
        });
        notifyItemChanged(clickedPosition);
        AppLogger.log("unlock " + clickedPosition);
        return pattern;
    }
}
