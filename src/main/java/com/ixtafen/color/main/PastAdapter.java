/*
 * Feeds the horizontal strip inside a DailyAdapter past-month card. It shows up to four patterns
 * of one month, each with its day number, image and VIP badge. Each tap goes to
 * UnlockPatternClickListener with the lock state computed at bind time.
 */
package com.ixtafen.color.main;

import app.main.ui.UnlockPatternClickListener;
import app.util.AppHelper;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class PastAdapter extends RecyclerView.Adapter {

    public final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * Pairs of Pattern and Date for one month, held by reference from the caller.
     */
    public final List patterns;
    public final DailyFragment fragment;
    /**
     * The adapter position of the card row that owns this strip, taken when the card was bound.
     */
    public final int headerPosition;

    public PastAdapter(DailyFragment fragment, List patterns, int position) {
        this.fragment = fragment;
        this.patterns = patterns;
        headerPosition = position;
    }

    @Override
    public final int getItemCount() {
        // Caps the strip at four: a 30-item month shows 4, a 2-item month shows 2, and an empty
        // list shows none.
        return Math.min(4, patterns.size());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        DailyFragment$PastAdapter$V holder = (DailyFragment$PastAdapter$V) holder1;
        Pair<Pattern, Date> pair = (Pair<Pattern, Date>) patterns.get(position);
        Pattern pattern = pair.first;
        // Uses the snapshot image when its file exists and otherwise the thumbnail; the day label
        // is selected only in the first case.
        boolean hasSnapshot = !TextUtils.isEmpty(pattern.getSnapshotPath()) && new File(pattern.getSnapshotPath()).exists();
        holder.im.setImageURI(hasSnapshot ? Uri.fromFile(new File(pattern.getSnapshotPath())) : Uri.parse(pattern.getThumbUri()));
        holder.day.setSelected(hasSnapshot);
        holder.day.setText(dayFormat.format(pair.second));
        AppHelper.setAspectRatio(holder.constraintLayout, R.id.container, pattern.getRatio());
        // Uses the same lock test as DailyAdapter's plain tiles, but with a single VIP badge and
        // no ad variant.
        boolean showVip = !fragment.vipManager.isVip() && TextUtils.isEmpty(pattern.getSnapshotPath()) && !pattern.isUnlock() && pattern.getAccessFlag() != 1;
        holder.vip.setVisibility(showVip ? View.VISIBLE : View.GONE);
        holder.im.setOnClickListener(new UnlockPatternClickListener(this, showVip, pattern, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = SmallHelpers.inflate(parent, R.layout.item_daily_page_small, parent, false);
        DailyFragment$PastAdapter$V holder = new DailyFragment$PastAdapter$V(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
