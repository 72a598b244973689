/*
 * Lists upcoming books in a RecyclerView with three view types: 2000 for a single offline
 * placeholder, 1000 for the first row when showBadge is set, and the default type for all other
 * rows. The offline flag is read once when the adapter attaches. items and showBadge are filled
 * from outside, followed by a notify. The first bind of any row hides the fragment's loading
 * indicator through the one-shot loadingPending flag.
 */
package com.ixtafen.color;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ForthcomingBook;
import butterknife.ButterKnife;

import com.inapp.incolor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import prefs.PrefsUtil;

/**
 * 下一期绘本的adapter
 */
public final class WeeklyAdapter extends RecyclerView.Adapter {
    public ArrayList items;
    public boolean offline;
    public boolean showBadge;
    public WeeklyFragment fragment;
    public boolean loadingPending;

    @Override
    public final int getItemCount() {
        // When offline, exactly one placeholder row is shown, however many items are loaded.
        return offline ? 1 : items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (offline) return 2000;
        // super returns 0, so ordinary rows all share type 0.
        return (position == 0 && showBadge) ? 1000 : super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        new SimpleDateFormat(recyclerView.getResources().getString(R.string.format_date));
        // Checked only on attach, so a later connection change does not switch view types until
        // the adapter is attached again.
        offline = !PrefsUtil.isNetworkAvailable(recyclerView.getContext());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeeklyFragment$Adapter$ViewHolder viewHolder = (WeeklyFragment$Adapter$ViewHolder) holder;

        // Cleared on the first bind, so the indicator is hidden once, as soon as any row appears,
        // including the offline row.
        if (loadingPending) {
            loadingPending = false;
            fragment.loadingIndicator.setVisibility(View.GONE);
        }
        // The placeholder has no book behind it, so nothing else is bound.
        if (getItemViewType(position) == 2000) return;
        ForthcomingBook book = (ForthcomingBook) items.get(position);
        viewHolder.bg.setImageURI(Uri.parse(book.img));
        // The badge shows on row 0, and also on row 1 when row 0 is the type-1000 row; with
        // showBadge false, only row 0 has it.
        viewHolder.badge.setVisibility(position == 0 || (position == 1 && showBadge) ?
            View.VISIBLE : View.GONE);
        viewHolder.releaseDate.setText(String.format("%d-%02d-%02d", book.year, book.month, book.day));
        // Volumes count down from the top: with 5 items, row 0 shows 5 and row 4 shows 1.
        viewHolder.volume.setText(viewHolder.volume.getResources().getString(R.string.format_volume, getItemCount() - position));
        // Null clears the listener, so the type-1000 row does not respond to taps.
        viewHolder.itemView.setOnClickListener(getItemViewType(position) == 1000 ? null : new ViewClickListener(book, 8));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.applovin.impl.SmallHelpers.inflate(parent, viewType == 1000 ? R.layout.item_weekly_comming : viewType == 2000 ? R.layout.no_internet : R.layout.item_weekly, parent, false);
        // Binding is skipped when offline, because only the no-internet layout is inflated then
        // and the holder's fields are not used.
        final boolean bind = !offline;
        WeeklyFragment$Adapter$ViewHolder viewHolder = new WeeklyFragment$Adapter$ViewHolder(view);
        if (bind) ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

}
