/*
 * Shows a grid of coloring patterns with month header rows between them. Header rows and pattern
 * rows share one adapter position space: `headers` holds header titles by adapter position, and
 * `headerPositions` maps every other adapter position to an index in `patterns`. Each pattern cell
 * gets click listeners that route through `canAccess` to either the page callback or a ticket
 * popup.
 */
package com.ixtafen.color.page;


import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.applovin.impl.SmallHelpers;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;
import com.inapp.incolor.R;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

/**
 * Both maps must be filled to match `patterns` before the adapter is notified, because row count
 * and binding read all three.
 */
public final class PageAdapter extends RecyclerView.Adapter {
    public ArrayList<Pattern> patterns;
    public int selectedPosition;

    public SparseArrayCompat<String> headers;
    public SparseIntArray headerPositions;

    public app.dispatch.PageClickListener callback;
    public Realm realm;
    public UserSession settings;

    @Override
    public int getItemCount() {
        // For example, 2 headers and 10 patterns give 12 rows.
        return headers.size() + patterns.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1000 marks a month header row
        if (headers.indexOfKey(position) >= 0) {
            return 1000;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PageAdapter$ViewHolder holder = (PageAdapter$ViewHolder) viewHolder;
        if (getItemViewType(position) == 1000) {
            holder.name.setText(headers.get(position));
        } else {
            // `SparseIntArray.get` returns 0 for a missing key, so a position absent from the map
            // would bind the first pattern.
            int dataPosition = headerPositions.get(position);
            Pattern pattern = patterns.get(dataPosition);
            // Patterns without a saved snapshot show their remote thumbnail and hide the menu,
            // since there is no saved work to act on.
            if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                holder.im.setImageURI(Uri.parse(pattern.getThumbUri()));
                holder.menu.setVisibility(View.GONE);
            } else {
                holder.im.setImageURI(Uri.fromFile(new File(pattern.getSnapshotPath())));
                holder.menu.setVisibility(View.VISIBLE);
                // Mode 0 marks this listener as the menu button handler.
                holder.menu
                    .setOnClickListener(
                            new PageClickListener(this, pattern, holder, dataPosition, 0));
            }

            // Mode 1 marks the image tap handler, which opens the pattern or asks for a ticket.
            holder.im.setOnClickListener(new PageClickListener(this, pattern, holder, dataPosition, 1));
            // Here `canAccess` receives the index into `patterns`, and the lock badge appears only
            // when access is denied.
            holder.vip.setVisibility(canAccess(pattern, dataPosition) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1000) {
            // Header rows use the month divider layout; they are bound with the same holder class,
            // so that layout must provide the `name` view.
            itemView = SmallHelpers.inflate(parent, R.layout.item_divider_month2, parent, false);
        } else {
            itemView = SmallHelpers.inflate(parent, R.layout.item_page, parent, false);
        }
        PageAdapter$ViewHolder holder = new PageAdapter$ViewHolder(itemView);
        ButterKnife.bind(holder, itemView);
        return holder;
    }

    /**
     * A pattern is usable if it is at position 0, the user is subscribed, its access flag is 1, or
     * it has been unlocked. Any one of these is enough.
     */
    public boolean canAccess(final Pattern pattern, final int position) {
        return position == 0 || settings.isSubscribed() || pattern.getAccessFlag() == 1 || pattern.isUnlock();
    }
}
