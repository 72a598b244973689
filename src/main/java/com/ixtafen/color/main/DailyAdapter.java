/*
 * Feeds a RecyclerView of daily patterns grouped by month. The rows are a month header, the first
 * group's pattern tiles, and, at the end, past-month cards, each holding a horizontal PastAdapter
 * strip. patterns holds one list of Pair(Pattern, Date) per group. getItemCount and
 * getItemViewType map adapter positions onto that list, and onBindViewHolder applies the same
 * mapping in reverse. The landscape resource flag changes the layout: landscape puts two featured
 * items in one row and two past months in one card. Featured items with a countdown share a single
 * CountDownTimer kept in fragment.helper.
 */
package com.ixtafen.color.main;

import logging.Logger2;

import app.coloring.ui.MenuClickListener;
import app.main.ui.PremiumClickListener;
import app.util.AppHelper;

import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class DailyAdapter extends RecyclerView.Adapter {
    public final DailyFragment fragment;
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    public final boolean landscape;
    /**
     * Inner lists hold Pair(Pattern, Date). get(0) feeds the header and the tiles, and only get(1)
     * and get(2) are ever read for past-month cards.
     */
    public final List patterns;
    /**
     * Not final. When false, the featured positions fall back to plain tile type 5000 and no timer
     * is created.
     */
    public boolean countdownEnabled;

    public int selectedPosition = -1;

    /**
     * The list is kept by reference, so later changes to it appear on the next bind. landscape is
     * read once here.
     */
    public DailyAdapter(DailyFragment fragment, ArrayList list, boolean countdown) {
        this.fragment = fragment;
        patterns = list;
        countdownEnabled = countdown;
        landscape = fragment.getResources().getBoolean(R.bool.landscape);
    }

    /**
     * Binds one featured pattern. showLock picks the locked look, and gift picks the second image
     * and button pair used for the right slot in landscape.
     */
    public final void bindPatternItem(DailyFragment$Adapter$ViewHolder holder, Pair pair, boolean showLock, boolean gift) {
        // Only portrait toggles these groups: the VIP group shows when locked and the countdown
        // group otherwise. Landscape leaves them as inflated.
        if (!landscape) {
            holder.vipGroup.setVisibility(showLock ? View.VISIBLE : View.GONE);
            holder.countdownGroup.setVisibility(showLock ? View.GONE : View.VISIBLE);
            holder.vip.setVisibility(showLock ? View.VISIBLE : View.GONE);
        }
        if (!showLock) {
            if (countdownEnabled) {
                // Cancels the timer from an earlier bind so only one countdown drives the views;
                // fragment.helper is the single slot for it.
                CountDownTimer previous = fragment.helper;
                if (previous != null) {
                    previous.cancel();
                }
                // The span runs from server time to 23:59:59 of the same day with the millisecond
                // field kept. At 22:00:00.000 it is 7,199,000 ms, and in the last second it drops
                // to zero or below.
                long millis = AppHelper.getServerTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(millis);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                millis = calendar.getTimeInMillis() - millis;

                // The timer is stored even when it is not started, so the next bind still cancels
                // it. Start is skipped when no time is left.
                fragment.helper = new GiftCountdownTimer(this, millis, holder, 0);
                if (millis > 0) {
                    fragment.helper.start();
                }
            }

            // Uses the device clock, not the server time used for the countdown. Splitting "Monday
            // 07" on the space gives the weekday and then the day number.
            String[] tmp = new SimpleDateFormat("EEEE dd").format(new Date()).split(" ");
            holder.week.setText(tmp[0]);
            holder.day.setText(tmp[1]);
            holder.info.setOnClickListener(new MenuClickListener(10));
        }

        // gift selects the right-hand slot. Either view may be absent from the inflated layout,
        // hence the null checks.
        View button = gift ? holder.button2 : holder.button;
        if (button != null) button.setOnClickListener(new PatternClickListener(this, showLock, (Pattern) pair.first, holder));
        Pattern pattern = (Pattern) pair.first;
        // Prefers the saved snapshot while its file still exists, otherwise falls back to the
        // pattern's thumbnail URI.
        boolean hasSnapshot = !TextUtils.isEmpty(pattern.getSnapshotPath()) && new File(pattern.getSnapshotPath()).exists();
        ImageView im = gift ? holder.im2 : holder.im;
        if (im != null) im.setImageURI(hasSnapshot ? Uri.fromFile(new File(pattern.getSnapshotPath())) : Uri.parse(pattern.getThumbUri()));
    }

    /**
     * Fills one past-month card from a non-empty month list; the first pair's date supplies the
     * year and month. right selects the second card slot used in landscape.
     */
    public final void bindMonthHeader(DailyFragment$Adapter$ViewHolder holder, List list, boolean right) {
        Date date = (Date) ((Pair) list.get(0)).second;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy MMMM");
        // Splitting on the space yields the year first and the month name second.
        String[] strings = fmt.format(date).split(" ");
        (right ? holder.year2 : holder.year).setText(strings[0]);
        (right ? holder.month2 : holder.month).setText(strings[1]);
        RecyclerView rv = right ? holder.recyclerView2 : holder.recyclerView;
        rv.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The nested strip gets this row's current adapter position.
        rv.setAdapter(new PastAdapter(fragment, list, holder.getAdapterPosition()));
        (right ? holder.button2 : holder.button).setOnClickListener(new MonthButtonClickListener(this, holder, date, 0));
    }

    @Override
    public final int getItemCount() {
        // With no groups there is nothing to show, and get(0) below would fail.
        if (patterns == null || patterns.isEmpty()) return 0;
        if (landscape) {
            // Landscape adds one card per two past months, rounded up, while portrait adds one row
            // per group. For example, 20 tiles and 3 groups give 21 in landscape and 23 in
            // portrait.
            return ((List) patterns.get(0)).size() + (int) Math.ceil((patterns.size() - 1) / 2.0);
        }
        return ((List) patterns.get(0)).size() + patterns.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Types: 1000 is the header at position 0, 2000 a featured countdown item, 4000 a
        // past-month card, and 5000 a plain tile.
        if (position == 0) {
            return 1000;
        }

        // Featured rows are position 1 in landscape (one row, two items) and positions 1 and 2 in
        // portrait. Without the countdown they become plain tiles.
        if (position == 1 || !landscape && position == 2) {
            return countdownEnabled ? 2000 : 5000;
        } else {
            // Cards occupy the last row, plus the row before it in portrait with three or more
            // groups; a single group gives none. For example, portrait with 23 items and 3 groups
            // puts cards at 21 and 22.
            if (patterns.size() > 1 && (position == (getItemCount() - 1) || !landscape && patterns.size() > 2 && position == getItemCount() - 2)) {
                return 4000;
            } else {
                return 5000;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        DailyFragment$Adapter$ViewHolder holder = (DailyFragment$Adapter$ViewHolder) holder1;
        int type = getItemViewType(position);
        List list = (List) patterns.get(0);
        if (type == 1000) holder.date.setText(new SimpleDateFormat("yyyy MMMM").format((Date) ((Pair) list.get(0)).second));
        else {
            // offset ^ 1 is 1 in portrait and 0 in landscape. The tile index is therefore position
            // - 1 in portrait, skipping the header, and position itself in landscape, where row 1
            // already holds items 0 and 1.
            int offset = landscape ? 1 : 0;
            if (type == 2000) {
                if (landscape) {
                    // The landscape featured row shows item 0 with the locked look on the left and
                    // item 1 with the countdown on the right.
                    bindPatternItem(holder, (Pair) list.get(0), true, false);
                    bindPatternItem(holder, (Pair) list.get(1), false, true);
                } else {
                    // Type 2000 needs countdownEnabled, so position 1 binds item 0 with showLock
                    // true, and position 2 binds item 1 with showLock false, which starts the
                    // timer.
                    boolean free = countdownEnabled;
                    if (position != 1) {
                        free = false;
                    }
                    bindPatternItem(holder, (Pair) list.get(position - (offset ^ 1)), free, false);
                }
            } else if (type == 4000) {
                if (landscape) {
                    bindMonthHeader(holder, (List) patterns.get(1), false);

                    // The right card is shown only when a third group exists. Otherwise its
                    // container is hidden and the single card is centred by equal side padding:
                    // 1080 px width and a 600 px container give 240 px per side.
                    if (patterns.size() > 2) {
                        bindMonthHeader(holder, (List) patterns.get(2), true);
                    } else {
                        ((View) holder.month2.getParent()).setVisibility(View.GONE);
                        int margin = (fragment.getResources().getDisplayMetrics().widthPixels - fragment.getResources().getDimensionPixelOffset(R.dimen.daily_month_container_width)) / 2;
                        holder.itemView.setPadding(margin, 0, margin, 0);
                    }
                } else {
                    // Portrait with two groups shows group 1. With three, the last row shows group
                    // 2 and the row before it group 1.
                    bindMonthHeader(holder, patterns.size() == 2 ? (List) patterns.get(1) : (List) patterns.get(getItemCount() - 1 == position ? 2 : 1), false);
                }
            } else if (type == 5000) {
                // Positions that map to no tile are logged and return early, leaving the holder's
                // earlier content.
                int index = position - (offset ^ 1);
                if (index < 0 || index >= list.size()) {
                    Logger2.log("outofbound " + index + "/" + patterns.size());
                    return;
                }

                Pair pair = (Pair) list.get(index);
                holder.day.setText(dayFormat.format((Date) pair.second));
                AppHelper.setAspectRatio(holder.constraintLayout, R.id.container, ((Pattern) pair.first).getRatio());
                Pattern pattern = (Pattern) pair.first;
                // A tile is locked for a non-VIP user with no snapshot path, no unlock and an
                // access flag other than 1. Any one of these failing makes it free.
                boolean locked = !fragment.vipManager.isVip() && TextUtils.isEmpty(pattern.getSnapshotPath()) && !pattern.isUnlock() && pattern.getAccessFlag() != 1;
                // locked items alternate between the two badge levels by adapter position
                boolean watchAds = locked && position % 2 == 1;
                boolean vip = locked && !watchAds;
                // Level 1 marks watchAds tiles and level 0 vip tiles; the badge is hidden for free
                // tiles.
                holder.vip.setImageLevel(watchAds ? 1 : 0);
                holder.vip.setVisibility(!vip && !watchAds ? View.GONE : View.VISIBLE);
                holder.im.setOnClickListener(new PremiumClickListener(this, vip, watchAds, position, (Pattern) pair.first));
                Pattern pattern2 = (Pattern) pair.first;
                boolean hasSnapshot = !TextUtils.isEmpty(pattern2.getSnapshotPath()) && new File(pattern2.getSnapshotPath()).exists();
                holder.im.setImageURI(hasSnapshot ? Uri.fromFile(new File(pattern2.getSnapshotPath())) : Uri.parse(pattern2.getThumbUri()));
                holder.day.setSelected(hasSnapshot);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        RecyclerView.LayoutParams params;

        // Any type other than 1000, 2000 and 4000 gets the plain tile layout.
        if (viewType == 1000) layoutId = R.layout.header_daily_month;
        else if (viewType == 2000) layoutId = R.layout.item_daily;
        else if (viewType != 4000) layoutId = R.layout.item_daily_page;
        else layoutId = R.layout.item_daily_past_month;
        View view = SmallHelpers.inflate(parent, layoutId, parent, false);

        // Every row except plain tiles spans all columns. The cast needs the parent to use a
        // StaggeredGridLayoutManager.
        if (layoutId != R.layout.item_daily_page) {
            params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            view.setLayoutParams(params);
        }

        DailyFragment$Adapter$ViewHolder holder = new DailyFragment$Adapter$ViewHolder(view);
        // Fills the holder's view fields, which every bind path reads.
        ButterKnife.bind(holder, view);
        return holder;
    }
}
