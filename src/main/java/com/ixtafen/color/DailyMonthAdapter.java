/*
 * A RecyclerView adapter with one cell per day, each pairing a Pattern with its date. A cell shows
 * the saved coloring snapshot when its file exists and the pattern thumbnail otherwise, and it
 * marks locked patterns with a badge. Clicks go to PatternClickListener, which opens a dialog, the
 * premium page or the coloring screen and writes selectedIndex back here.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.ixtafen.color.AppGlobals.AdUtils;

// adapter of the daily month page
public final class DailyMonthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Formats only the day of the month, so the 7th shows as 07. SimpleDateFormat is not
     * thread-safe, so keep its use on the UI thread.
     */
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    public final DailyMonthActivity activity;

    public final List<Pair<Pattern, Date>> items;
    /**
     * -1 means no cell has been opened; PatternClickListener sets this to the opened position.
     */
    public int selectedIndex = -1;
    public boolean selectable;

    public DailyMonthAdapter(DailyMonthActivity activity, ArrayList<Pair<Pattern, Date>> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_page_month, parent, false);
        DailyMonthActivity.Adapter.ViewHolder holder = new DailyMonthActivity.Adapter.ViewHolder(inflate);
        ButterKnife.bind(holder, inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final DailyMonthActivity.Adapter.ViewHolder vh = (DailyMonthActivity.Adapter.ViewHolder) holder;
        Pair<Pattern, Date> pair = items.get(position);

        // Check if pattern has been recorded as colored
        Pattern pattern = pair.first;
        // The path must be non-empty and the file must exist. A recorded path whose file was
        // deleted falls back to the thumbnail.
        boolean exists = !TextUtils.isEmpty(pattern.getSnapshotPath()) && new File(pattern.getSnapshotPath()).exists();
        // if recorded, display snapshot painted snapshot; otherwise, display template
        Uri uri = exists ? Uri.fromFile(new File(pattern.getSnapshotPath())) : Uri.parse(pattern.getThumbUri());

        vh.im.setImageURI(uri);
        // Selected state marks days whose snapshot file exists.
        vh.day.setSelected(exists);
        vh.day.setText(dayFormat.format(pair.second));

        AdUtils.setAspectRatio(vh.constraintLayout, R.id.container, pattern.getRatio());
        // The pattern counts as unlocked if the user is VIP, a snapshot path is recorded (even
        // when its file is missing), the pattern is flagged unlocked, or its access flag is 1.
        boolean unlock = activity.account.isVip() || !TextUtils.isEmpty(pattern.getSnapshotPath()) || pattern.isUnlock() || pattern.getAccessFlag() == 1;

        // locked items alternate between premium-only and video-unlockable
        boolean premiumVisible = !unlock && position % 2 == 1;
        boolean videoUnlockable = !unlock && !premiumVisible;

        vh.vip.setImageLevel(premiumVisible ? 1 : 0);
        // The badge is hidden only for unlocked items. Its image level is 1 for premium-only items
        // and 0 otherwise.
        vh.vip.setVisibility(!videoUnlockable && !premiumVisible ? View.GONE : View.VISIBLE);

        vh.im.setOnClickListener(new PatternClickListener(this, videoUnlockable, premiumVisible, position, pattern));
    }

}
