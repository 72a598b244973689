/*
 * Shows daily patterns, unlocking two per day counted from a stored first-start time. onCreateView
 * reads the matching patterns from Realm, orders them and trims them to an even count. It then
 * limits them to the days that have passed, groups them by calendar month with the newest first,
 * and hands them to a DailyAdapter. onResume redraws after a new subscription or a gift change,
 * and onDestroyView cancels the countdown timer and closes the Realm opened in onCreateView.
 */
package com.ixtafen.color.main;

import app.util.AppConfig;
import app.util.AppHelper;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.internal.t_2;
import io.realm.r_2;

import sorting.KeyedComparator;
import prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class DailyFragment extends BaseFragment {

    public static final int INITIAL_POSITION = 0;

    @BindView(com.inapp.incolor.R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Kept so onResume can re-check the subscription against the isVip value cached when the view
     * was created.
     */
    public UserSession vipManager;
    public Realm realm;
    public DailyAdapter adapter;

    /**
     * onDestroyView cancels this timer when it is set.
     */
    public GiftCountdownTimer helper;

    public boolean isVip;

    /**
     * The largest elapsed-day count seen so far, written back to preferences so that the stored
     * value never goes down.
     */
    public int minElapsedDays;
    public boolean giftAvailable;

    public DailyFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_series, container, false);
        unbinder = ButterKnife.bind(this, root);

        vipManager = UserSession.getInstance(getActivity());
        // The status is cached here, and onResume uses it to notice a subscription that began
        // while this screen was in the background.
        isVip = vipManager.isSubscribed();
        if (!isVip) {
            AnalyticsTracker.getInstance().recordSubscriptionExposure("daily_gift_entrance");
        }

        realm = Realm.getDefaultInstance();
        RealmQuery<Pattern> query = realm.where(Pattern.class);
        // The two bookId conditions together match only bookId 1000001, since that value also
        // satisfies the lower bound.
        query.equalTo("version", AppConfig.VERSION_FIELD);
        query.equalTo("bookId", 1000001);
        query.greaterThanOrEqualTo("bookId", 1000000);
        query.sort("createdAt", Sort.DESCENDING);
        RealmResults<Pattern> patterns = query.findAll();
        t_2 iterator = new r_2(patterns);

        List<Pattern> datas = new ArrayList<>();
        while (iterator.hasNext()) {
            Pattern p = (Pattern) iterator.next();
            datas.add(p);
        }

        // Collections.sort is stable, so items that the comparator treats as equal keep the
        // newest-first order from the query.
        Collections.sort(datas, new KeyedComparator(23));

        // Patterns are shown two per day, so an odd leftover is dropped. For example, 11 patterns
        // become 10, which fill 5 days.
        if (datas.size() % 2 != 0) {
            datas.remove(datas.size()-1);
        }

        final Activity act = getActivity();
        int elapsedDays = PrefsUtil.getInt(act, 1,"GIFT_MIN_ELAPSED_DAYS");
        minElapsedDays = elapsedDays;
        long firstStartServerTime = PrefsUtil.getLong(0, "FIRST_START_SERVER_TIME" , act);
        // The gift needs both a stored first-start time greater than zero and
        // AppConfig.giftEnabled. When either is missing, elapsedDays keeps the value read from
        // preferences.
        giftAvailable = firstStartServerTime > 0 && AppConfig.giftEnabled;
        if (giftAvailable) {
            long now = AppHelper.getElapsedTime();
            elapsedDays = AppHelper.calcDaysBetween(firstStartServerTime, now);
            // The gift turns off once every day's pair has been reached. With 10 patterns that is
            // ceil(10 / 2) = 5 days, so elapsedDays of 5 or more disables it.
            if(elapsedDays >= Math.ceil(datas.size() / 2d)){
                giftAvailable = false;
            }
            double giftDays = Math.ceil(datas.size() / 2d);
            if (elapsedDays > minElapsedDays) {
                minElapsedDays = elapsedDays;
                PrefsUtil.putInt(act, minElapsedDays, "GIFT_MIN_ELAPSED_DAYS");
            }
        }

        // Each elapsed day unlocks two patterns, capped at the list size. With 10 patterns and 3
        // days, total is min(10, 6) = 6.
        final int total = Math.min(datas.size(), elapsedDays * 2);

        final TreeMap<Integer, List<Pair<Pattern, Date>>> arr1Map = new TreeMap<>();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstStartServerTime);

        // Each pair shares a day. The first item advances the clock by 1 ms and the second by one
        // day, so later items get later dates. Items are keyed by year * 12 + Calendar.MONTH, and
        // the TreeMap keeps those keys ascending.
        for (int i = 0; i < total; i++) {
            // For example, December of one year gives year * 12 + 11, and January of the next year
            // gives exactly one more, so the keys sort in month order.
            int month = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH);
            if(!arr1Map.containsKey(month)){
                arr1Map.put(month,new ArrayList<>());
            }
            Pattern p = datas.get(i);
            arr1Map.get(month).add(Pair.create(p,c.getTime()));

            if (i % 2 == 1) {
                c.add(Calendar.DAY_OF_YEAR, 1);
            }else{
                c.add(Calendar.MILLISECOND, 1);
            }
        }

        final ArrayList<List<Pair<Pattern, Date>>> arr = new ArrayList<>();
        for(List<Pair<Pattern, Date>> list : arr1Map.values()){
            Collections.reverse(list);
            arr.add(list);
        }

        // Reversing each month's list and then the list of months puts the newest day first and
        // the newest month first, so the cap below keeps the most recent months.
        Collections.reverse(arr);

        // 最多保留 3 个月
        if(arr.size() > 3){
            arr.subList(3,arr.size()).clear();
        }

        // The column count comes from the grid_span2 integer resource, so it can differ between
        // device configurations.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getResources().getInteger(R.integer.grid_span2)
                , StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DailyAdapter(this, arr, giftAvailable);
        recyclerView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A subscription that started since the view was created redraws every item. Otherwise,
        // only the selected gift item is redrawn, and only when AppConfig.giftChanged is set.
        if(!isVip && vipManager.isSubscribed()){
            isVip = true;
            adapter.notifyDataSetChanged();
        } else if (adapter.selectedPosition >= 0 && AppConfig.giftChanged) {
            adapter.notifyItemChanged(adapter.selectedPosition);
            AppConfig.giftChanged = false;
            // -1 marks that no item is selected, and the guard above checks this with
            // selectedPosition >= 0.
            adapter.selectedPosition = -1;
        }
    }

    @Override
    public void onDestroyView() {
        if (adapter.fragment.helper != null) {
                adapter.fragment.helper.cancel();
            }
        // The Patterns held by the adapter are managed objects from this Realm and can no longer
        // be read once it closes. Nulling the field keeps it from being closed twice.
        if (realm != null) {
            realm.close();
            realm = null;
        }
        super.onDestroyView();
    }

    public DailyFragment(int i) {
        super(0);
    }
}
