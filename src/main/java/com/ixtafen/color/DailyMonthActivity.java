/*
 * Builds the month's list once in onCreate. It loads the daily book's pictures from Realm, pairs
 * each with a day counted from the first start, keeps those in the chosen month and hands them to
 * DailyMonthAdapter in a two-column grid. The Realm stays open for the screen's life, since the
 * rows are Realm objects the adapter reads, and is closed in onDestroy; onResume only redraws.
 */
package com.ixtafen.color;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import app.util.AppConfig;
import io.realm.Sort;
import io.realm.Realm;
import io.realm.RealmQuery;
import prefs.PrefsUtil;

/**
 * The daily pictures of one month (EXTRA_DATE), newest day first. The daily gift hands out two
 * pictures a day from the first start, so the same rule as the daily tab dates each picture;
 * DailyMonthAdapter marks the locked ones (video or premium).
 */
public class DailyMonthActivity extends BaseActivity {
    public UserSession account;
    Toolbar toolbar;
    RecyclerView recyclerView;
    public Realm realm;
    public DailyMonthAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_month);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        setupToolbar(toolbar);
        account = UserSession.getInstance(this);

        // Without EXTRA_DATE the current month is shown.
        Date date = (Date) getIntent().getSerializableExtra("EXTRA_DATE");
        if (date == null) {
            date = new Date();
        }
        setTitle(new SimpleDateFormat("yyyy-MM").format(date));
        Calendar month = Calendar.getInstance();
        month.setTime(date);

        realm = Realm.getDefaultInstance();
        RealmQuery<Pattern> query = realm.where(Pattern.class);
        // Only pictures of the current data version with book id 1000001 are listed.
        query.equalTo("version", AppConfig.VERSION_FIELD);
        query.equalTo("bookId", 1000001);
        query.sort("createdAt", Sort.DESCENDING);
        ArrayList<Pattern> patterns = new ArrayList<>(query.findAll());
        // Oldest first, whole pairs only, as the daily tab hands them out.
        Collections.reverse(patterns);
        // With 7 pictures the newest one is dropped, leaving 6, so a pair never splits.
        if (patterns.size() % 2 != 0) {
            patterns.remove(patterns.size() - 1);
        }
        // The number handed out so far is two per elapsed day, capped by the pictures on hand: 10
        // pictures and 3 days give 6.
        int elapsedDays = PrefsUtil.getInt(this, 1, "GIFT_MIN_ELAPSED_DAYS");
        int total = Math.min(patterns.size(), elapsedDays * 2);

        Calendar day = Calendar.getInstance();
        // Counting starts at the stored first-start time and walks forward through every
        // handed-out picture, including those outside the month.
        day.setTimeInMillis(PrefsUtil.getLong(0L, "FIRST_START_SERVER_TIME", this));
        ArrayList<Pair<Pattern, Date>> items = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            // Only days in the chosen year and month are kept; the others still move the date on.
            if (day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                items.add(Pair.create(patterns.get(i), day.getTime()));
            }
            // After an odd index the date moves one day, after an even index one millisecond, so
            // each pair shares a day: i=0 at the start, i=1 at start plus 1 ms, i=2 one day later
            // plus 1 ms, i=3 at that day plus 2 ms.
            day.add(i % 2 == 1 ? Calendar.DAY_OF_YEAR : Calendar.MILLISECOND, 1);
        }
        // Reversed so the newest day comes first.
        Collections.reverse(items);

        adapter = new DailyMonthAdapter(this, items);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picture unlocked or colored meanwhile shows its new state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    /**
     * Only groups the month grid's row holder.
     */
    public static final class Adapter {
        /** A day cell of item_daily_page_month: picture, day number, lock badge. */
        public static final class ViewHolder extends RecyclerView.ViewHolder {
            public SimpleDraweeView im;
            public TextView day;
            public ImageView vip;
            public ConstraintLayout constraintLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                im = itemView.findViewById(R.id.im);
                day = itemView.findViewById(R.id.day);
                vip = itemView.findViewById(R.id.vip);
                constraintLayout = itemView.findViewById(R.id.constraintLayout);
            }
        }
    }
}
