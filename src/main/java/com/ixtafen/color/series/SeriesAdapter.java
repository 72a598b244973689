/*
 * Feeds a staggered grid that lists a series' books and then its pages. Optional leading rows can
 * precede them: a subscribe prompt, a trial or artist header, a book label and a page label.
 * getItemCount and getItemViewType derive the row layout from the same flags and list sizes, and
 * onBindViewHolder reverses that layout to turn a row position back into a book or page index, so
 * the three must change together. setData replaces both lists and setSubscribeVisible toggles the
 * leading row, each followed by a full refresh. When an ad placer adapter is attached, bound
 * positions are mapped back to this adapter's own positions before any lookup.
 */
package com.ixtafen.color.series;

import app.brush.StringTranslator;

import app.callbacks.FreeTrialClickListener;

import app.coloring.ui.MenuClickListener;
import app.coloring.ui.PatternClickCallback;
import app.coloring.ui.PatternClickListener;

import app.util.AppConfig;
import app.util.AppHelper;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.applovin.mediation.nativeAds.adPlacer.MaxRecyclerAdapter;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

public final class SeriesAdapter extends RecyclerView.Adapter {

    /**
     * Set only for the "artist" tag. It picks the author book layout, fills author and avatar,
     * lets book rows span the grid, and marks ad-only pages through the lock badge's selected
     * state.
     */
    public boolean showAuthor;

    public TreeMap patternIndex;
    public TreeMap bookIndex;
    public PatternClickCallback listener;

    public UserSession user;
    public Realm realm;
    public MaxRecyclerAdapter adPlacerAdapter;
    /**
     * Consulted only in getItemCount, and only when there are no books, where it drops the header
     * row from the count.
     */
    public boolean headerHidden;
    /**
     * Stored inverted: false means the subscribe row occupies position 0, true means it is absent.
     * setSubscribeVisible writes the negation of its argument.
     */
    public boolean hasSubscribeHeader;
    public boolean hasArtistHeader;
    public boolean showNewBadge;
    public int layoutMode;
    public int viewMode;
    public Pattern selectedPattern;
    public ArrayList<Book> books;
    public ArrayList<Pattern> patterns;
    /**
     * Set once a hint listener has been attached to one lock badge; nothing here clears it, so the
     * hint is offered at most once per adapter.
     */
    public boolean vipHintShown;

    /**
     * A page counts as unlocked when the user is subscribed, when it is the configured free page,
     * or when its access flag is 1, which onTicketUsed writes.
     */
    public boolean isUnlocked(Pattern pattern) {
        return user.isSubscribed() || pattern.getName().equals(AppConfig.freePatternName) || pattern.getAccessFlag() == 1;
    }

    @Override
    public int getItemCount() {
        // One slot for the subscribe row when it is present, that is when hasSubscribeHeader is
        // false.
        int items = hasSubscribeHeader ? 0 : 1;
        if (books.isEmpty()) {
            if (!patterns.isEmpty()) {
                // With no books there is no book label or page label, only an optional header row
                // before the pages; an empty page list then leaves just the subscribe slot.
                items += patterns.size() + (headerHidden ? 0 : 1);
            }
        } else {
            // books, patterns and the book label
            items += books.size() + patterns.size() + 1;
            // Example: subscribe row shown, 2 books and 3 pages gives 1 + (2 + 3 + 1) + 1 = 8
            // rows.
            if (!patterns.isEmpty()) {
                // page label
                items++;
            }
        }
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // The trial header replaces the first header only for the "gray" tag and a user who is not
        // subscribed.
        boolean hasNewHeader = showNewBadge && !user.isSubscribed();
        boolean noSubscribe = !hasSubscribeHeader;
        int index = 0;
        if (noSubscribe) {
            index += 1;
            if (position == 0) {
                return 8000;
            }
        }

        // index1 counts from the first row after the subscribe row. Its row 0 is the header, whose
        // kind depends on the tag and on whether books exist.
        final int index1 = position - index;
        if (index1 == 0) {
            if (hasNewHeader) {
                return 7000;
            }
            if (books.isEmpty()) {
                return 5000;
            }
            return hasArtistHeader ? 6000 : 1000;
        }

        final int patternLabelIndex = index;
        if (books.isEmpty()) {
            return 4000;
        }
        if (!patterns.isEmpty()) {
            // Continuing the 8-row example, the rows are: 0 subscribe, 1 book label, 2 and 3 books
            // (position <= 2 + 1), 4 page label (2 + 1 + 1), and 5 to 7 pages.
            if (position <= (books.size() + patternLabelIndex)) {
                return 3000;
            }
            if (position == books.size() + 1 + patternLabelIndex) {
                return 2000;
            }
            return 4000;
        }
        // Books with no pages: every row after the header is a book.
        return 3000;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        SeriesAdapter$ViewHolder holder1 = (SeriesAdapter$ViewHolder) holder;
        // The holder's binding position is read instead of i and translated out of the ad placer's
        // numbering. Ad rows inserted by the placer shift positions that the type and index math
        // below does not account for.
        int position = holder1.getBindingAdapterPosition();
        if (adPlacerAdapter != null) {
            position = adPlacerAdapter.getOriginalPosition(position);
        }
        // A negative position has no item of this adapter behind it, so the holder is left
        // untouched.
        if (position < 0) {
            return;
        }

        int type = getItemViewType(position);
        int index = 0;
        Book book;
        if (type == 3000) {
            // Books start after the header, and also after the subscribe row when it shows; with
            // the subscribe row present, position 2 maps to book 0.
            index = position - (hasSubscribeHeader ? 1 : 2);
            if (index >= 0 && index < books.size()) {
                book = books.get(index);
                holder1.im.setImageURI(Uri.parse(book.getCoverUri()));
                // A book whose series name is "ad" is a promotion. Its caption comes from the
                // background URI, the ad badge shows, and its tap goes to a different click
                // listener.
                if ("ad".equalsIgnoreCase(book.getSeriesName())) {
                    holder1.name.setText(book.getBgUri());
                    holder1.adBadge.setVisibility(View.VISIBLE);

                    holder1.im.setOnClickListener(new app.coloring.ui.BookClickListener(book, 0));
                } else {
                    holder1.adBadge.setVisibility(View.GONE);
                    holder1.im.setOnClickListener(new BookClickListener(this, book, holder1));

                    holder1.name.setVisibility(View.VISIBLE);
                    holder1.name.setText(StringTranslator.translate(book.getName()));
                    if (showAuthor) {
                        String author = book.getAuthor();
                        if (!TextUtils.isEmpty(author)) {
                            holder1.author.setText(author);
                        } else {
                            holder1.author.setText("");
                        }

                        String avatar = book.getBgUri();
                        if (!TextUtils.isEmpty(avatar)) {
                            holder1.avatar.setImageURI(Uri.parse(avatar));
                        }
                    }
                }
            }
        } else if (type == 4000) {
            // Pages follow the header, the book label, the books and the page label. In the 8-row
            // example, position 5 gives 5 - 2 - 2 - 1 = 0, the first page. With no books, only the
            // header and the subscribe row precede them.
            int index2 = 0;
            if (books.isEmpty()) {
                index = position - 1;
            } else {
                index2 = 2;
                index = position - books.size();
            }
            index -= index2;

            index -= hasSubscribeHeader ? 0 : 1;
            if (index >= 0 && index < patterns.size()) {
                Pattern pattern = patterns.get(index);
                // A saved snapshot file means the page has been worked on, so its snapshot
                // replaces the thumbnail and the page menu appears. Otherwise the stock thumbnail
                // shows and the menu is hidden.
                if (!TextUtils.isEmpty(pattern.getSnapshotPath()) && new File(pattern.getSnapshotPath()).exists()) {
                    holder1.im.setImageURI(Uri.fromFile(new File(pattern.getSnapshotPath())));
                    holder1.menu.setVisibility(View.VISIBLE);
                    holder1.menu.setOnClickListener(new PatternMenuClickListener(this, pattern, holder1, position, index));
                } else if (holder1.im != null) {
                    holder1.im.setImageURI(Uri.parse(pattern.getThumbUri()));
                    holder1.menu.setVisibility(View.GONE);
                }
                if (holder1.newBadge != null) {
                    // The new badge goes only on pages without a snapshot in the first four
                    // adapter rows, a count that includes the leading rows.
                    holder1.newBadge.setVisibility(showNewBadge && TextUtils.isEmpty(pattern.getSnapshotPath()) && (position < 4) ? View.VISIBLE : View.GONE);
                }

                if (holder1.im != null) {
                    holder1.im.setOnClickListener(new PatternClickListener(this, pattern, position, index));
                }
                // The selected state marks ad-only pages in the artist list. The badge is hidden
                // for unlocked pages and for pages whose uid is "ad".
                holder1.vipBadge.setSelected(showAuthor && pattern.isAdOnly());
                holder1.vipBadge.setVisibility((isUnlocked(pattern) || "ad".equals(pattern.getUid())) ? View.GONE : View.VISIBLE);
                if (holder1.adBadge != null) {
                    holder1.adBadge.setVisibility("ad".equals(pattern.getUid()) ? View.VISIBLE : View.GONE);
                }

                // Sizes the page cell to the page's own ratio, so the staggered grid keeps each
                // picture's shape.
                AppHelper.setAspectRatio(holder1.constraint, R.id.container, pattern.getRatio());

                // only the first locked badge gets the hint
                if (!vipHintShown && holder1.vipBadge.getVisibility() == View.VISIBLE && !holder1.vipBadge.isSelected()) {
                    // This check reads back the badge state set just above, so it must stay after
                    // those updates. The flag is raised before attaching the listener so later
                    // binds skip it.
                    vipHintShown = true;
                    holder1.vipBadge.getViewTreeObserver().addOnPreDrawListener(new VipBadgePreDrawListener(holder1));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        switch (i) {
            case 1000:
                view = SmallHelpers.inflate(viewGroup, R.layout.item_label_book, viewGroup, false);
                break;
            case 2000:
                view = SmallHelpers.inflate(viewGroup, R.layout.item_label_page, viewGroup, false);
                break;
            case 3000:
                view = SmallHelpers.inflate(viewGroup, showAuthor ? R.layout.item_series_book2 : R.layout.item_series_book, viewGroup, false);
                break;
            case 4000:
                view = SmallHelpers.inflate(viewGroup, R.layout.item_series_page, viewGroup, false);
                break;
            case 5000:
                view = SmallHelpers.inflate(viewGroup, R.layout.item_space, viewGroup, false);
                break;
            case 6000:
                view = SmallHelpers.inflate(viewGroup, R.layout.item_artist_header, viewGroup, false);

                view.setOnClickListener(new MenuClickListener(1));
                break;
            case 7000:
                view = SmallHelpers.inflate(viewGroup, R.layout.item_header_try_gray, viewGroup, false);
                view.setOnClickListener(new FreeTrialClickListener(this, 2));
                break;
            case 8000:
                // The subscribe row's caption offers a free trial when that is enabled, and a
                // plain subscribe otherwise.
                view = SmallHelpers.inflate(viewGroup, R.layout.main_subscribe2, viewGroup, false);
                ((TextView) view.findViewById(butterknife.R.id.text)).setText(AppConfig.freeTrialEnabled ? R.string.try_for_free : R.string.subscribe);
                view.setOnClickListener(new MenuClickListener(0));
                break;
        }

        // headers and labels span the whole row
        if (i != 4000 && (i != 3000 || showAuthor)) {
            // Pages never span. Plain book cells stay in one column. Author book cells span the
            // row, except on a landscape tablet where they keep a single column.
            boolean matchParent = view.getResources().getBoolean(R.bool.is_tablet_land) && i == 3000;
            if (!matchParent) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
                layoutParams.setFullSpan(true);
                view.setLayoutParams(layoutParams);
            }
        }
        SeriesAdapter$ViewHolder viewHolder = new SeriesAdapter$ViewHolder(view);
        ButterKnife.bind(viewHolder, view);
        // The image field is checked because not every inflated layout provides it.
        if (viewHolder.im != null) {
            viewHolder.im.setLegacyVisibilityHandlingEnabled(true);
        }
        return viewHolder;
    }

    /** What a series list reports: taps on books and pages, on locked pages, and long presses. */
    public interface ItemClickListener extends PatternClickCallback {
        void onBookClick(Book book, View view);

        void onBookMenuClick(Book book, View view);

        void onPatternLongClick(View view, Pattern pattern);
    }

    public SeriesAdapter(ItemClickListener listener, io.realm.Realm realm, String tag) {
        this.listener = listener;
        this.realm = realm;
        this.user = UserSession.getInstance();
        // The tag picks the mode: "artist" turns on author details and the artist header, and
        // "gray" turns on new badges and the trial header.
        this.showAuthor = "artist".equals(tag);
        this.hasArtistHeader = "artist".equals(tag);
        this.showNewBadge = "gray".equals(tag);
        this.books = new ArrayList<>();
        this.patterns = new ArrayList<>();
    }

    public void setData(com.ixtafen.color.data.SeriesBooksAndPages data) {
        // Both lists are copied into fresh lists before a full refresh, since every row position
        // shifts when either size changes.
        books = new ArrayList<>(data.books);
        patterns = new ArrayList<>(data.pages);
        notifyDataSetChanged();
    }

    public void setAdAdapter(MaxRecyclerAdapter adapter) {
        adPlacerAdapter = adapter;
    }

    /** The leading subscribe row shows while the list is scrolled to its top. */
    public void setSubscribeVisible(boolean visible) {
        // Only a real change refreshes the list. For example, visible true with hasSubscribeHeader
        // false means the row already shows, so nothing happens.
        if (hasSubscribeHeader == visible) {
            hasSubscribeHeader = !visible;
            notifyDataSetChanged();
        }
    }

    /** A ticket was spent on the locked page last tapped (viewMode is its index, layoutMode its row). */
    public void onTicketUsed() {
        // Returns early when the stored index no longer points into the page list, for instance
        // after setData shrank it.
        if (viewMode < 0 || viewMode >= patterns.size()) {
            return;
        }
        final Pattern pattern = patterns.get(viewMode);
        // Realm requires writes to happen inside a transaction. After it, the page passes
        // isUnlocked, and redrawing its row hides the lock badge.
        realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm r) {
                pattern.setAccessFlag(1);
            }
        });
        notifyItemChanged(layoutMode);
    }
}
