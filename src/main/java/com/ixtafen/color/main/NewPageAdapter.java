/*
 * Feeds a horizontal row of pattern cards, either in plain order or in gift mode, where the list
 * is shown reversed and released two patterns per elapsed day. setPatterns copies the list in and,
 * in gift mode, works out the elapsed days from stored preferences and server time, how many items
 * show, and whether a countdown card leads the row. onBindViewHolder then reads those fields for
 * each card. A pattern whose uid is "ad" gets a separate subscribe view type. Lock, vip, badge and
 * countdown state is decided at bind time, and one countdown timer is kept at a time.
 */
package com.ixtafen.color.main;

import app.util.AppConfig;
import app.util.AppHelper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prefs.PrefsUtil;

import app.main.ui.MainClickHandler;
import app.main.ui.PatternClickListener;
import app.brush2.CallbackAdapter;
import app.clicks.ClickHandler;

public final class NewPageAdapter extends RecyclerView.Adapter {
    public boolean showNewBadge;
    public boolean giftMode;
    /**
     * Set by setPatterns in gift mode: true while a countdown card for the next pattern leads the
     * row.
     */
    public boolean countdownEnabled;
    public final Context context;
    public final PatternClickListener callback;
    /**
     * Layout for pattern cards; 0 falls back to item_new_page.
     */
    public final int layoutRes;
    public final UserSession subscriptionState;
    public final Realm realm;
    public final ArrayList<Pattern> patterns = new ArrayList<>();
    /**
     * Read once from AppConfig.isModeTwo(); when true, position 0 loses its vip exemption outside
     * gift mode.
     */
    public final boolean featureEnabled;
    /**
     * The current countdown; each new countdown bind cancels the previous one.
     */
    public GiftCountdownTimer countdownTimer;
    public int currentIndex = -1;
    /**
     * Items shown in gift mode, one more than the released patterns when a countdown card leads.
     */
    public int giftCount;
    /**
     * Largest day count seen so far, persisted under GIFT_MIN_ELAPSED_DAYS with a default of 1; it
     * only grows.
     */
    public int minElapsedDays;
    public Pattern headPattern;

    public NewPageAdapter(Context context, MainClickHandler callback, UserSession subscriptionState, Realm realm, int layoutRes) {
        this.context = context;
        this.callback = callback;
        this.subscriptionState = subscriptionState;
        this.realm = realm;
        this.layoutRes = layoutRes;
        this.featureEnabled = AppConfig.isModeTwo();
    }

    public final Pattern getPattern(int position) {
        // In gift mode positions run backwards from giftCount - 1, so with giftCount 5, position 0
        // reads entry 4 and position 4 reads entry 0; otherwise the position is the index.
        return patterns.get(giftMode ? giftCount - 1 - position : position);
    }

    public final void reloadSimilarPatterns() {
        // Finds every stored pattern with the same name as the item at currentIndex and passes
        // those results to a transaction through CallbackAdapter; currentIndex must hold a valid
        // position first.
        RealmQuery query = realm.where(Pattern.class);
        query.equalTo("name", getPattern(currentIndex).getName());
        RealmResults results = query.findAll();
        realm.executeTransaction(new CallbackAdapter(6, this, results));
    }

    /**
     * Replaces the list and, in gift mode, recomputes the gift fields before notifying a full data
     * change.
     */
    public final void setPatterns(List patterns) {
        this.patterns.clear();
        this.patterns.addAll(patterns);
        if (giftMode) {
            // Starts from the stored day count; without a recorded first server start time or with
            // gifts disabled, that stored value alone sets how many gifts show and no countdown
            // runs.
            int elapsedDays = this.minElapsedDays = PrefsUtil.getInt(context, 1, "GIFT_MIN_ELAPSED_DAYS");
            long firstServerStartTime = PrefsUtil.getLong(0L, "FIRST_START_SERVER_TIME", context);
            boolean countdownEnabled = firstServerStartTime > 0 && AppConfig.giftEnabled;
            this.countdownEnabled = countdownEnabled;
            boolean noMore = false;
            if (countdownEnabled) {
                elapsedDays = AppHelper.calcDaysBetween(firstServerStartTime, AppHelper.getElapsedTime());

                // Patterns release two per day, so a list of 10 lasts ceil(10/2) = 5 days: the
                // countdown shows while fewer than 5 days have passed, and from day 6 noMore is
                // set and there is no head pattern.
                countdownEnabled = elapsedDays < Math.ceil(patterns.size() / 2.0);
                this.countdownEnabled = countdownEnabled;

                noMore = elapsedDays > Math.ceil(patterns.size() / 2.0);

                if (elapsedDays > this.minElapsedDays) {
                    this.minElapsedDays = elapsedDays;
                    PrefsUtil.putInt(context, elapsedDays, "GIFT_MIN_ELAPSED_DAYS");
                }
            }
            // For example 10 patterns on day 2 with the countdown on give min(10, 4) + 1 = 5
            // items, and getPattern(0) then reads entry 4, the next unreleased pattern.
            giftCount = Math.min(patterns.size(), elapsedDays * 2) + (countdownEnabled ? 1 : 0);
            headPattern = noMore ? null : getPattern(1);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return giftMode ? giftCount : patterns.size();
    }

    @Override
    public final int getItemViewType(int paramInt) {
        // A pattern whose uid is exactly "ad" becomes the subscribe card (type 1). This lookup
        // uses the same index mapping as getPattern, reversed in gift mode.
        String patternUid = getPattern(paramInt).getUid();
        return patternUid.equals("ad") ? 1 : super.getItemViewType(paramInt);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainAdapter$NewPageAdapter$ViewHolder viewHolder = (MainAdapter$NewPageAdapter$ViewHolder) holder;
        if (getItemViewType(position) == 1) {
            TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.label);
            textView.setText(AppConfig.freeTrialEnabled ? R.string.try_for_free : R.string.subscribe);
            textView.setOnClickListener(new ClickHandler(this, 26));
        } else {
            boolean vip;
            Pattern pattern = getPattern(position);
            float ratio = pattern.getRatio();
            boolean lock = false;
            vip = false;
            // odd positions are locked, even ones are vip
            if (giftMode && !subscriptionState.isSubscribed() && TextUtils.isEmpty(pattern.getSnapshotPath()) &&
                    !pattern.isUnlock() && pattern.getAccessFlag() != 1 && position != 2) {
                lock = position % 2 == 1;
                vip = !lock;

                AppConfig.giftPatternStates.put(pattern.getName(), !lock ? 4 : 2);
            }

            if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                viewHolder.im.setImageURI(Uri.parse(pattern.getThumbUri()));
                viewHolder.menu.setVisibility(View.GONE);
            } else {
                viewHolder.im.setImageURI(Uri.fromFile(new File(pattern.getSnapshotPath())));
                viewHolder.menu.setVisibility(View.VISIBLE);
                viewHolder.menu.setOnClickListener(new PatternClickListener2(this, viewHolder, pattern, position, 2));
            }

            if (showNewBadge) {
                viewHolder.newBadge.setVisibility(TextUtils.isEmpty(pattern.getSnapshotPath()) &&
                        position < 3 ? View.VISIBLE : View.GONE);
            }

            viewHolder.im.setOnClickListener(new NewPageClickListener(this, viewHolder,
                    position, lock, vip));

            // Outside gift mode position 0 skips the vip marker unless featureEnabled; gift mode
            // below resets this so only position 0 can show it.
            boolean skipVip = !featureEnabled && position == 0;

            // Holders are recycled, so the gift cover and countdown are hidden first and shown
            // again only where needed; the null checks cover layouts that lack these views.
            if (viewHolder.giftCover != null) {
                viewHolder.giftCover.setVisibility(View.GONE);
            }

            if (viewHolder.countdownContainer != null) {
                viewHolder.countdownContainer.setVisibility(View.GONE);
            }

            if (giftMode) {
                skipVip = position != 0;
                // In gift mode position 0 is the leading card: unless its pattern is free, it
                // shows a timer when the countdown is on and the gift cover otherwise.
                if (!skipVip && !pattern.isFree()) {
                    if (countdownEnabled) {
                        viewHolder.countdownContainer.setVisibility(View.VISIBLE);
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        long serverTime = AppHelper.getServerTime();
                        // count down to the end of the current day
                        Calendar calendar = Calendar.getInstance();
                        // The end time keeps the server time's milliseconds, so at 22:00:00.500 it
                        // becomes 23:59:59.500 and the timer runs 7,199,000 ms; a non-positive
                        // span creates the timer but never starts it.
                        calendar.setTimeInMillis(serverTime);
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        long endTime = calendar.getTimeInMillis();
                        GiftCountdownTimer countdownTimer = this.countdownTimer = new GiftCountdownTimer(this, endTime - serverTime, viewHolder, 1);
                        if (endTime - serverTime > 0) {
                            countdownTimer.start();
                        }
                        // The countdown card uses a fixed 0.8 ratio instead of the pattern's own.
                        ratio = 0.8F;
                    } else {
                        viewHolder.giftCover.setVisibility(View.VISIBLE);
                    }
                }
            }

            boolean showVip = !pattern.isUnlock() && !skipVip && pattern.getAccessFlag() != 1 && !subscriptionState.isSubscribed();
            viewHolder.vip.setVisibility(showVip ? View.VISIBLE : View.GONE);
            if (giftMode) {
                // Gift mode replaces the general rule: the marker shows only on locked or vip
                // cards for unsubscribed users, and its selected state marks vip rather than lock.
                viewHolder.vip.setVisibility(!lock && !vip || subscriptionState.isSubscribed() ? View.GONE : View.VISIBLE);
                viewHolder.vip.setSelected(vip);
            }
            AppHelper.setAspectRatio(viewHolder.constraintLayout, R.id.container, ratio);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
        boolean flag;
        if (paramInt == 1) {
            flag = true;
        } else {
            flag = false;
        }
        View holder = LayoutInflater.from(paramViewGroup.getContext())
                .inflate(
                        flag ?
                                R.layout.item_home_subscribe :
                                layoutRes != 0 ? layoutRes :
                                        R.layout.item_new_page,
                        paramViewGroup, false);
        if (flag) {
            ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                holder.setLayoutParams(layoutParams);
            }
        }
        MainAdapter$NewPageAdapter$ViewHolder viewHolder = new MainAdapter$NewPageAdapter$ViewHolder(holder);
        ButterKnife.bind(viewHolder, holder);
        return viewHolder;
    }
}
